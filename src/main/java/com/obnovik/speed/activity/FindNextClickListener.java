/*
 * Handles the find bar's next button. With an empty query it only shows an error toast. Otherwise
 * it hides the keyboard and moves the current web page's highlight to the next match from the
 * search FindTextWatcher started.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.R;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.Toaster;

class FindNextClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    FindNextClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.searchInput.getText().toString().isEmpty()) {
            Toaster.show(activity, R.string.err_search);
        } else {
            ObnoVikActivity.hideKeyboard(activity, activity.searchInput);
            if (activity.currentView instanceof BrowserWebView) {
                BrowserWebView webView = (BrowserWebView) activity.currentView;
                // true steps forward through the matches. On a native page there is nothing to
                // search, so the click only hides the keyboard.
                webView.findNext(true);
            }
        }
    }
}
