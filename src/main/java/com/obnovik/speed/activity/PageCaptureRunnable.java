/*
 * Always renders the activity's current view into an RGB_565 bitmap of the capture width and
 * height and stores it as that view's thumbnail. ConditionalCaptureRunnable does the same behind a
 * flag.
 */
package com.obnovik.speed.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.obnovik.speed.cache.BitmapRenderer;

class PageCaptureRunnable implements Runnable {
    final ObnoVikActivity activity;

    PageCaptureRunnable(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentView.setThumbnail(BitmapRenderer.renderToBitmap((View) activity.currentView, activity.captureWidth, activity.captureHeight, false, Bitmap.Config.RGB_565));
    }

}
