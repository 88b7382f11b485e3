/*
 * Captures a view into a new bitmap of a given size by scaling a canvas and letting the view draw
 * itself.
 */
package com.obnovik.speed.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class BitmapRenderer {

    /**
     * Draws the view scaled to the given width. A view not laid out yet gives a blank bitmap. With
     * scrolled set the part scrolled into sight is drawn, else the top of the content.
     */
    public static Bitmap renderToBitmap(View view, float width, float height, boolean scrolled, Bitmap.Config config) {
        // Each side is at least 1, because Bitmap.createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) width), Math.max(1, (int) height), config);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Canvas canvas = new Canvas(bitmap);
            // One factor serves both axes and comes from width alone: a 1080-wide view drawn at
            // width 270 scales by 0.25, and anything below height / 0.25 view pixels is cut off.
            float scale = width / view.getWidth();
            canvas.scale(scale, scale);
            if (scrolled) {
                // Applied after the scale, so the shift is in view pixels, matching getScrollX and
                // getScrollY.
                canvas.translate(-view.getScrollX(), -view.getScrollY());
            }
            view.draw(canvas);
        }
        return bitmap;
    }
}
