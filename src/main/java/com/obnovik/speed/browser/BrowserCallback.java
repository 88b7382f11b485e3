/*
 * Events a browser tab reports to its host screen: BrowserChromeClient forwards file pickers, new
 * windows and full-screen views, and UrlMessageHandler forwards requested URLs.
 */
package com.obnovik.speed.browser;

import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obnovik.speed.view.BrowserWebView;

public interface BrowserCallback {
    /**
     * Reached from every openFileChooser overload, which pass only the callback.
     */
    void onUploadRequested(ValueCallback uploadFile);

    void onUrlRequested(String url);

    void onUrlLoaded(String url);

    void onFileChooserRequested(ValueCallback callback, WebChromeClient.FileChooserParams fileChooserParams);

    void onNewWindowRequested(WebView view, Message resultMsg);

    void onPageChanged();

    void onTabClosed(Tab tab);

    void onTabSelected(Tab tab, boolean animate, boolean hideList, boolean capture);

    void onTitleReceived(BrowserWebView tab);

    void onProgressChanged(int tab);

    void onLoadStateChanged();

    /**
     * BrowserChromeClient calls this when a full-screen view is hidden and ignores the returned
     * value.
     */
    boolean handleBackPressed();

    boolean onCustomViewShown(View view, WebChromeClient.CustomViewCallback customViewCallback);

    boolean onCustomViewShownWithOrientation(View view, int orientation, WebChromeClient.CustomViewCallback customViewCallback);
}
