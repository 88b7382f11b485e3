/*
 * Smoothly scrolls the scroll view vertically to the top of the current tab's view, keeping x at
 * 0. It then captures the current view as an RGB_565 thumbnail at the activity's capture size.
 */
package com.obnovik.speed.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.obnovik.speed.cache.BitmapRenderer;

class ScrollCaptureRunnable implements Runnable {
    final ObnoVikActivity activity;

    ScrollCaptureRunnable(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.smoothScrollTo(0, activity.currentView.getTabView().getTop());
        activity.currentView.setThumbnail(BitmapRenderer.renderToBitmap((View) activity.currentView, activity.captureWidth, activity.captureHeight, false, Bitmap.Config.RGB_565));
    }
}
