/*
 * List preference for the user agent that adds a neutral custom button to its dialog, whose
 * listener receives this preference. showEditDialog opens a separate dialog with a text field
 * filled from the USER_AGENT key in the default shared preferences. It focuses the field, forces
 * the keyboard open, and hands the field, preferences and dialog to an editor-action listener.
 * hideKeyboard is package-visible for other classes to clear a field's focus and close the
 * keyboard.
 */
package com.obnovik.speed.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obnovik.speed.R;

public class UserAgentPreference extends ListPreference {
    public UserAgentPreference(Context context) {
        super(context);
    }

    public UserAgentPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserAgentPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserAgentPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    final void showEditDialog() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
        alert.setCancelable(true);
        // Inflated with no root because the dialog supplies the parent through setView.
        FrameLayout alertLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.alert_settings_user_agent, null, false);
        alert.setView(alertLayout);
        final AlertDialog dialog = alert.create();
        dialog.show();
        final EditText userAgentField = (EditText) alertLayout.findViewById(R.id.alert_settings_user_agent_edittext);
        userAgentField.setHint(R.string.hint_user_agent);
        // The empty default means a missing key yields "" rather than null, so setText and
        // length() are safe to call.
        final String userAgent = prefs.getString(getContext().getString(R.string.USER_AGENT), "");
        userAgentField.setText(userAgent);
        // Puts the cursor after the last character; a 12-character agent gives index 12.
        userAgentField.setSelection(userAgent.length());
        userAgentField.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        showKeyboard(userAgentField);
        userAgentField.setOnEditorActionListener(new UserAgentEditorListener(this, userAgentField, prefs, dialog));
    }

    final void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager inputManager =
                (InputMethodManager) getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's own window token, so the view must still be attached when this runs.
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though focus came from code rather than a tap.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);
        // Added after the superclass has filled in the list entries, so the custom button sits
        // beside them.
        builder.setNeutralButton(R.string.action_custom, new UserAgentCustomListener(this));
    }
}
