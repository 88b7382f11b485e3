/*
 * Shows a centered dialog with one text field and two buttons, reporting through a
 * DialogResultListener. Positive passes the field to onInputConfirmed and then dismisses. Negative
 * calls onMessagesConfirmed with nulls. Taps on the overlay are ignored.
 */
package com.obnovik.speed.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obnovik.speed.R;

@SuppressWarnings("boxing")
public class InputDialog extends SlideDialog implements View.OnClickListener {
    /**
     * Set from createContentView during the super constructor, so an initializer here would null
     * it once construction finishes.
     */
    private EditText inputField;
    private Button negativeButton, positiveButton;
    private static SharedPreferences prefs;

    private View pendingView;
    private DialogResultListener listener;

    public InputDialog(Context context, int theme) {
	super(context, android.R.style.Theme_Light_NoTitleBar, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
	setOutsideDismissible(false);
    }

    @Override
    protected View createContentView() {
	prefs = PreferenceManager.getDefaultSharedPreferences(context);
	LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout._slidedialog_input, null);

	inputField = (EditText) root.findViewById(R.id.input);

	negativeButton = (Button) root.findViewById(R.id.dialog_negative);
	positiveButton = (Button) root.findViewById(R.id.dialog_positive);

	negativeButton.setOnClickListener(this);
	positiveButton.setOnClickListener(this);

	return root;
    }

    public void setListener(DialogResultListener listener) {
	this.listener = listener;
    }

    @Override
    protected void onDismissed() {
	super.onDismissed();
	pendingView = null;
    }

    @Override
    public void onClick(View v) {
	pendingView = v;
	if (pendingView != null) {
	    if (R.id.dialog_positive == pendingView.getId()) {
		// The listener receives the input field itself.
		listener.onInputConfirmed(inputField);
		// This comes after the listener call, so the listener can read the field before the close
		// animation starts. A listener must be set before any button press.
		dismiss();
	    } else if (R.id.dialog_negative == pendingView.getId()) {
		// The dialog stays open.
		listener.onMessagesConfirmed(null, null);
	    }
	}
    }
}
