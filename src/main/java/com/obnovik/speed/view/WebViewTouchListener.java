package com.obnovik.speed.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds each touch to the tab's gesture detector and returns false, so the WebView still scrolls
 * and clicks.
 */
class WebViewTouchListener implements View.OnTouchListener {
    final BrowserWebView webView;

    WebViewTouchListener(BrowserWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pass the event to the gesture detector
        webView.gestureDetector.onTouchEvent(event);

        // Do not eat the event
        return false;
    }
}
