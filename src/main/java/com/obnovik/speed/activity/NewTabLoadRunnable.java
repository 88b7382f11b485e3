/*
 * Makes the new tab's web view current and then fills it. A non-empty url is loaded; failing that,
 * the view is handed to a pending window request. With neither, the view is shown empty.
 */
package com.obnovik.speed.activity;

import android.os.Message;
import android.webkit.WebView;

import com.obnovik.speed.view.BrowserWebView;

class NewTabLoadRunnable implements Runnable {
    final NewTabAnimationListener parent;
    private final BrowserWebView webView;
    private final String url;
    private final Message msg;

    NewTabLoadRunnable(NewTabAnimationListener listener, BrowserWebView webView, String url, Message msg) {
        this.parent = listener;
        this.webView = webView;
        this.url = url;
        this.msg = msg;
    }

    @Override
    public void run() {
        parent.activity.showWebView(webView, false, true, false);
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        } else if (msg != null) {
            ((WebView.WebViewTransport) msg.obj).setWebView(webView);
            msg.sendToTarget();
        }
    }
}
