/*
 * Callback for ImageCache's background icon loads: it gets the bitmap, null when the load failed,
 * with its address.
 */
package com.obnovik.speed.cache;

import android.graphics.Bitmap;

/**
 * Receives a bitmap that ImageCache loaded in the background, possibly on another thread.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap, String url);
}
