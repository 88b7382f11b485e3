/*
 * After every edit of the find box, this starts a new asynchronous search of the current web page
 * for the whole text; the WebView highlights the matches itself. Native pages are skipped.
 */
package com.obnovik.speed.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.obnovik.speed.view.BrowserWebView;

/**
 * Searches the current page for the find bar's query as it is typed, so the next button
 * (FindNextClickListener) has matches to step through.
 */
class FindTextWatcher implements TextWatcher {
    final ObnoVikActivity activity;

    FindTextWatcher(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The full current text is searched each time, not just the typed change.
        if (activity.currentView instanceof BrowserWebView) {
            ((BrowserWebView) activity.currentView).findAllAsync(s.toString());
        }
    }

    /**
     * Only the finished text matters, so the callbacks before and during an edit do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
