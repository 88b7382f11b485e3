/*
 * Delivers a URL, passed in a Message's data bundle under the key url, to the tab's callback as
 * onUrlRequested, on this Handler's thread.
 */
package com.obnovik.speed.browser;

import android.os.Handler;
import android.os.Message;

import com.obnovik.speed.view.BrowserWebView;

public class UrlMessageHandler extends Handler {
    private BrowserWebView tab;

    public UrlMessageHandler(BrowserWebView tab) {
        this.tab = tab;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String url = msg.getData().getString("url");
        tab.getCallback().onUrlRequested(url);
    }
}
