/*
 * Bridges WebView chrome events to the owning BrowserWebView: progress and title go to the tab
 * itself, while file choosers, new windows and full-screen views go to the tab's BrowserCallback.
 * Several overrides only call the base class.
 */
package com.obnovik.speed.browser;

import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.obnovik.speed.view.BrowserWebView;

public class BrowserChromeClient extends WebChromeClient {
    private BrowserWebView tab;

    public BrowserChromeClient(BrowserWebView tab) {
        this.tab = tab;
    }

    /**
     * Not overrides: these three signatures are the ones older WebView versions call for file
     * uploads; the accept type and capture hint are dropped.
     */
    public void openFileChooser(ValueCallback uploadFile) {
        tab.getCallback().onUploadRequested(uploadFile);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        tab.getCallback().onUploadRequested(uploadMsg);
    }

    public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
        tab.getCallback().onUploadRequested(uploadMsg);
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        tab.getCallback().onNewWindowRequested(view, resultMsg);
        // Returning true tells WebView the app will create the window and send resultMsg to its
        // target; without a user gesture it returns false, and the callback is notified either
        // way.
        return userGesture;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onHideCustomView() {
        // Leaving full-screen is routed through the host's back handling before the base class
        // runs.
        tab.getCallback().handleBackPressed();
        super.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        tab.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Pairs the new title with the view's current URL.
        tab.showPage(title, view.getUrl());
    }

    @Override
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        tab.getCallback().onCustomViewShownWithOrientation(view, requestedOrientation, callback);
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        tab.getCallback().onCustomViewShown(view, callback);
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
        tab.getCallback().onFileChooserRequested(filePathCallback, fileChooserParams);
        // Returning true means this app owns filePathCallback and must eventually call
        // onReceiveValue on it.
        return true;
    }

}
