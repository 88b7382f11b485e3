/*
 * Renders the web view into an RGB_565 bitmap at its preview size and sets it as the tab
 * thumbnail; BrowserWebView posts this task after a page finishes loading.
 */
package com.obnovik.speed.view;

import android.graphics.Bitmap;

import com.obnovik.speed.cache.BitmapRenderer;

class ThumbnailTask implements Runnable {
    final BrowserWebView webView;

    ThumbnailTask(BrowserWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.setThumbnail(BitmapRenderer.renderToBitmap(webView, webView.previewWidth, webView.previewHeight, false, Bitmap.Config.RGB_565));
    }
}
