/*
 * Ties a new-tab animation to the tab it opens. The animated view becomes visible as the animation
 * starts. When the animation ends, a NewTabLoadRunnable is queued on the UI thread to show the web
 * view and fill it.
 */
package com.obnovik.speed.activity;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import com.obnovik.speed.view.BrowserWebView;

/**
 * 打开一个新的选项卡.
 *
 */

class NewTabAnimationListener implements Animation.AnimationListener {
    final ObnoVikActivity activity;
    private final View view;
    private final BrowserWebView webView;
    private final String url;
    private final Message msg;

    NewTabAnimationListener(ObnoVikActivity activity, View v, BrowserWebView webView, String url, Message msg) {
        this.activity = activity;
        this.view = v;
        this.webView = webView;
        this.url = url;
        this.msg = msg;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // The url and message are handed on unchanged, and NewTabLoadRunnable decides which one is
        // used.
        activity.runOnUiThread(new NewTabLoadRunnable(this, webView, url, msg));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        view.setVisibility(View.VISIBLE);
    }
}
