/*
 * Handles the toolbar back button: when the current view is a BrowserWebView it steps back in that
 * page's history, and once no history is left it returns to the home page and disables the button.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.view.BrowserWebView;

class BackButtonClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    BackButtonClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentView != null && activity.currentView instanceof BrowserWebView) {
            final BrowserWebView webView = (BrowserWebView) activity.currentView;
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                activity.showHomePage();
                activity.backButton.setEnabled(false);
            }
        }
    }
}
