/*
 * On tap, renders the whole content view at its own width and height and then downscales and blurs
 * that bitmap with StackBlur. The result is set as the overlay's background, and then the overlay
 * is shown.
 */
package com.obnovik.speed.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;

import com.obnovik.speed.cache.BitmapRenderer;
import com.obnovik.speed.cache.StackBlur;

/**
 * 用内容视图的模糊截图作为覆盖层背景
 */
class WallpaperCaptureClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    WallpaperCaptureClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = BitmapRenderer.renderToBitmap(activity.contentView, activity.contentView.getWidth(), activity.contentView.getHeight(), false, Bitmap.Config.RGB_565);
        Bitmap scaleAndBlur = StackBlur.downscaleAndBlur(activity, bitmap);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(activity.getResources(), scaleAndBlur);
        // setBackground exists only from API 16, so older devices take the setBackgroundDrawable
        // path.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.overlayView.setBackground(bitmapDrawable);
        } else {
            activity.overlayView.setBackgroundDrawable(bitmapDrawable);
        }
        // The background is set before showOverlay, so the overlay appears already filled.
        activity.showOverlay();
    }
}
