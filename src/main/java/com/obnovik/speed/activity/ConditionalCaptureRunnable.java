/*
 * Captures a thumbnail of the current view only when it was built with a true flag. The view is
 * rendered at the activity's capture width and height in RGB_565, and the bitmap is stored on that
 * view.
 */
package com.obnovik.speed.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.obnovik.speed.cache.BitmapRenderer;

/**
 * 捕获截图
 */
class ConditionalCaptureRunnable implements Runnable {
    final ObnoVikActivity activity;
    private final boolean capture;

    ConditionalCaptureRunnable(ObnoVikActivity activity, boolean flag) {
        this.activity = activity;
        capture = flag;
    }

    @Override
    public void run() {
        if (capture) {
            activity.currentView.setThumbnail(BitmapRenderer.renderToBitmap((View) activity.currentView, activity.captureWidth, activity.captureHeight, false, Bitmap.Config.RGB_565));
        }
    }
}
