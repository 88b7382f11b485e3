/*
 * Shows a centered two-button confirmation and reports the pressed button through a
 * DialogResultListener set with setListener. Its widgets are looked up while the base constructor
 * builds the layout. The dialog never closes itself: neither button calls dismiss, and overlay
 * taps are ignored, so closing is left to the caller.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovik.speed.R;

@SuppressWarnings("boxing")
public class ConfirmDialog extends SlideDialog implements View.OnClickListener {
    /**
     * These are assigned in createContentView, which runs from the super constructor. Giving these
     * fields initializers would reset them to null after it returns.
     */
    private TextView titleText, messageText;
    private Button negativeButton, positiveButton;
    private static SharedPreferences prefs;

    private View pendingView;
    private DialogResultListener listener;

    public ConfirmDialog(Context context, int theme) {
	super(context, android.R.style.Theme_Light_NoTitleBar, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
	setOutsideDismissible(false);
    }

    @Override
    protected View createContentView() {
	prefs = PreferenceManager.getDefaultSharedPreferences(context);
	LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout._slidedialog_confirm, null);

	titleText = (TextView) root.findViewById(R.id.confirm_title);
	messageText = (TextView) root.findViewById(R.id.confirm_message);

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

    public void setDefaultTexts() {
	titleText.setText(context.getString(R.string.confirm_dialog_title));
	messageText.setText(context.getString(R.string.confirm_dialog_message));
    }

    @Override
    public void onClick(View v) {
	pendingView = v;
	if (pendingView != null) {
	    if (R.id.dialog_positive == pendingView.getId()) {
		// Positive hands over the title and message views, while negative calls onInputConfirmed
		// with null, so implementations must accept null. A listener must be set before any press,
		// or these calls throw NullPointerException.
		listener.onMessagesConfirmed(titleText, messageText);
	    } else if (R.id.dialog_negative == pendingView.getId()) {
		listener.onInputConfirmed(null);
	    }
	}
    }
}
