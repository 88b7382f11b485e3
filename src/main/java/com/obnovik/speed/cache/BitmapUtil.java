/*
 * Decodes image files at a power-of-two sample size, so no side of the result exceeds MAX_SIDE.
 */
package com.obnovik.speed.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtil {

    /** Longest side a picture is decoded or captured at, so a tall page stays within memory. */
    public static final int MAX_SIDE = 4096;

    /**
     * Decodes the picture at path, halved until neither side exceeds MAX_SIDE. Null if the file is
     * missing or no picture.
     */
    public static Bitmap decodeFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only the size into outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Example: a 5000x10000 file has 10000 > 4096 at 1 and 5000 > 4096 at 2, so the loop stops
        // at 4, giving 1250x2500.
        while (options.outWidth / sampleSize > MAX_SIDE || options.outHeight / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
