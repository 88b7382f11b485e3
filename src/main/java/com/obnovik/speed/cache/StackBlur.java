/*
 * Approximates a stack blur for a menu background: the bitmap is shrunk, then sliding-window box
 * blurs run over it, with a transpose between passes.
 */
package com.obnovik.speed.cache;

import android.content.Context;
import android.graphics.Bitmap;

public class StackBlur {

    /**
     * The capture is shrunk by this factor before blurring: less work, and the scaling itself
     * softens the picture.
     */
    static final int SCALE = 8;
    static final int RADIUS = 4;

    /**
     * Shrinks the page capture and blurs it for the bottom menu's background. Two box blurs along
     * each axis give the triangle weights of a stack blur. The context is not needed.
     */
    public static Bitmap downscaleAndBlur(Context context, Bitmap bitmap) {
        // Example: a 1080x1920 capture becomes 135x240; a side shorter than 8 is kept at 1.
        int width = Math.max(1, bitmap.getWidth() / SCALE);
        int height = Math.max(1, bitmap.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        int[] turned = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // After one iteration both axes are blurred once and pixels is back in row order, so two
        // iterations give each axis two passes.
        for (int i = 0; i < 2; i++) {
            // each pass blurs the rows and writes them out as columns, so the second blurs the other axis
            blurRows(pixels, turned, width, height);
            blurRows(turned, pixels, height, width);
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel of a row with its RADIUS neighbours on either side (the edge pixel
     * repeated past the ends) and stores the rows of in as the columns of out.
     */
    private static void blurRows(int[] in, int[] out, int width, int height) {
        // A window of 9 pixels for RADIUS 4; integer division rounds each channel down.
        int div = RADIUS * 2 + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // For x = 0 the indexes -4 to -1 clamp to 0, so the first pixel counts five times.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[row + clamp(i, width)];
                // The unsigned shift keeps alpha in 0 to 255; a signed shift would turn negative
                // for opaque pixels.
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Written at x * height + y, a transpose, so each input row becomes an output
                // column.
                out[x * height + y] = (a / div) << 24 | (r / div) << 16 | (g / div) << 8 | b / div;
                // Slides the window one step by adding the pixel entering at x + RADIUS + 1 and
                // dropping the one leaving at x - RADIUS, which keeps the cost per pixel constant.
                int p = in[row + clamp(x + RADIUS + 1, width)];
                int q = in[row + clamp(x - RADIUS, width)];
                a += (p >>> 24) - (q >>> 24);
                r += ((p >> 16) & 0xff) - ((q >> 16) & 0xff);
                g += ((p >> 8) & 0xff) - ((q >> 8) & 0xff);
                b += (p & 0xff) - (q & 0xff);
            }
        }
    }

    private static int clamp(int x, int width) {
        return Math.min(Math.max(x, 0), width - 1);
    }
}
