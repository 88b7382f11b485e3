/*
 * Editor-action handler for the browser's address bar: it reads and trims the typed text, warns on
 * blank input, and otherwise loads it in the current view and hides the keyboard.
 */
package com.obnovik.speed.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.view.Toaster;

class UrlBarEditorActionListener implements TextView.OnEditorActionListener {

    final ObnoVikActivity activity;

    UrlBarEditorActionListener(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returns true only for blank input; after loading a URL it returns false, so the default
        // editor action still runs. Nothing happens without a current view.
        boolean handled = false;
        if (activity.currentView != null) {
            // trim
            String url = activity.urlBar.getText().toString().trim();
            // blank
            if (url.isEmpty()) {
                Toaster.show(activity, R.string.blank);
                handled = true;
                return handled;
            }
            // loadUrl receives the trimmed text as typed; hideKeyboard runs only after a load,
            // never for blank input.
            activity.loadUrl(url);
            activity.hideKeyboard(activity.urlBar);
        }
        return handled;
    }
}
