/*
 * Handles the Done action of the custom user agent editor. Non-empty trimmed text is saved as the
 * custom agent and the custom choice is selected; then the keyboard is hidden and the dialog
 * closed. Empty input shows a toast and leaves the dialog open.
 */
package com.obnovik.speed.view;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovik.speed.R;

class UserAgentEditorListener implements TextView.OnEditorActionListener {
    final UserAgentPreference preference;
    private final EditText editText;
    private final SharedPreferences preferences;
    private final AlertDialog dialog;

    UserAgentEditorListener(UserAgentPreference preference, EditText editText, SharedPreferences preferences, AlertDialog dialog) {
        this.preference = preference;
        this.editText = editText;
        this.preferences = preferences;
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Other editor actions fall through and return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = editText.getText().toString().trim();

            if(text.isEmpty()) {
                Toaster.show(preference.getContext(), R.string.toast_input_empty);
                // Returning true consumes the action, and the dialog stays open for another try.
                handled = true;
            } else {
                // Value 2 is the choice that BrowserWebView.applySettings reads as the custom
                // agent; each of the two writes commits synchronously.
                preferences.edit().putString(preference.getContext().getString(R.string.sp_user_agent), "2").commit();
                preferences.edit().putString(preference.getContext().getString(R.string.sp_user_agent_custom), text).commit();
                preference.hideKeyboard(editText);
                dialog.hide();
                dialog.dismiss();
            }
        }

        // After a successful save the flag is still false.
        return handled;
    }
}
