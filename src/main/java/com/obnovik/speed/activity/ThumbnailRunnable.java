/*
 * Renders a tab's layout to a bitmap at the activity's thumbnail size, stores it as that tab's
 * thumbnail, then reports progress as 100.
 */
package com.obnovik.speed.activity;

import android.graphics.Bitmap;

import com.obnovik.speed.cache.BitmapRenderer;
import com.obnovik.speed.view.BaseRelativeLayout;

class ThumbnailRunnable implements Runnable {

    final ObnoVikActivity activity;
    private final BaseRelativeLayout tabLayout;

    ThumbnailRunnable(ObnoVikActivity activity, BaseRelativeLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
    }

    @Override
    public void run() {
        // RGB_565 uses two bytes per pixel and has no alpha channel.
        tabLayout.setThumbnail(BitmapRenderer.renderToBitmap(tabLayout, activity.thumbWidth, activity.thumbHeight, false, Bitmap.Config.RGB_565));
        activity.updateProgress(100);
    }
}
