/*
 * Shows a bottom menu of browser options whose toggle labels and states come from BrowserSettings.
 * Tapping any option records the view and starts the close animation. When the animation ends,
 * onDismissed reports the view id to the Context, which must implement OptionListener, then
 * refreshes the label of the toggled option. Selected states of titles and icons are read once
 * while the layout is built; the three update methods change only label text.
 */
package com.obnovik.speed.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserSettings;

public class OptionsDialog extends SlideDialog implements View.OnClickListener {
    private OptionListener listener;
    /**
     * These fields have no initializers because createContentView assigns them during the super
     * constructor, before initializers run. Adding = null here would erase them.
     */
    private TextView privateModeOption, rememberPasswordOption, confirmExitOption;
    private ImageView privateModeIcon, rememberPasswordIcon, confirmExitIcon;
    private View view = null;

    public OptionsDialog(Context context, int theme) {
	super(context, theme);
	// A Context that does not implement OptionListener fails here with ClassCastException.
	listener = (OptionListener) context;
    }

    @SuppressWarnings("boxing")
    private void updateThirdOption() {
	if (BrowserSettings.isConfirmExit(context)) {
	    confirmExitOption.setText(context.getString(R.string.common_exit_browser));
	} else {
	    confirmExitOption.setText(context.getString(R.string.common_minimize_browser));
	}
    }

    @SuppressWarnings("boxing")
    @Override
    protected View createContentView() {
	LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout._slidedialog_options, null);

	root.findViewById(R.id.optHistory).setOnClickListener(this);
	root.findViewById(R.id.optAbout).setOnClickListener(this);
	root.findViewById(R.id.optHistoryManager).setOnClickListener(this);

	root.findViewById(R.id.optSettingsRoot).setOnClickListener(this);
	root.findViewById(R.id.optFullscreen).setOnClickListener(this);
	root.findViewById(R.id.optSettings).setOnClickListener(this);
	root.findViewById(R.id.optDownloads).setOnClickListener(this);

	root.findViewById(R.id.optRememberPassword).setOnClickListener(this);

	root.findViewById(R.id.optPrivateMode).setOnClickListener(this);
	root.findViewById(R.id.optQuit).setOnClickListener(this);
	root.findViewById(R.id.optConfirmExit).setOnClickListener(this);

	privateModeOption = (TextView) root.findViewById(R.id.optPrivateModeTitle);
	rememberPasswordOption = (TextView) root.findViewById(R.id.optRememberPasswordTitle);
	confirmExitOption = (TextView) root.findViewById(R.id.optConfirmExitTitle);

	privateModeOption.setSelected(BrowserSettings.isPrivateMode(context));
	rememberPasswordOption.setSelected(BrowserSettings.isRememberPassword(context));
	// Confirm-exit is shown selected when the setting is off, the inverse of the other two
	// toggles.
	confirmExitOption.setSelected(!BrowserSettings.isConfirmExit(context));

	privateModeIcon = (ImageView) root.findViewById(R.id.optPrivateModeStates);
	rememberPasswordIcon = (ImageView) root.findViewById(R.id.optRememberPasswordStates);
	confirmExitIcon = (ImageView) root.findViewById(R.id.optConfirmExitStates);

	privateModeIcon.setSelected(BrowserSettings.isPrivateMode(context));
	rememberPasswordIcon.setSelected(BrowserSettings.isRememberPassword(context));
	confirmExitIcon.setSelected(!BrowserSettings.isConfirmExit(context));

	// Each update method sets a toggle's text from its current setting, so they must run after the
	// three title views have been found.
	updateSecondOption();
	updateFirstOption();
	updateThirdOption();

	return root;
    }

    @Override
    protected void onDismissed() {
	super.onDismissed();
	if (view != null) {
	    // The listener runs first, so the label refresh below reads the setting as the listener
	    // left it.
	    listener.onOptionSelected(view.getId());
	    if (view.getId() == R.id.optRememberPassword) {
		updateSecondOption();
	    } else if (view.getId() == R.id.optPrivateMode) {
		updateFirstOption();
	    } else if (view.getId() == R.id.optConfirmExit) {
		updateThirdOption();
	    }
	    view = null;
	}
    }

    public void updateSecondOption() {
	if (BrowserSettings.isRememberPassword(context)) {
	    rememberPasswordOption.setText(context.getString(R.string.common_remember_password));
	} else {
	    rememberPasswordOption.setText(context.getString(R.string.common_forget_password));
	}
    }

    public void updateFirstOption() {
	if (BrowserSettings.isPrivateMode(context)) {
	    privateModeOption.setText(context.getString(R.string.common_activate_private_mode));
	} else {
	    privateModeOption.setText(context.getString(R.string.common_deactivate_private_mode));
	}
    }

    @Override
    public void onClick(View v) {
	dismiss();
	this.view = v;
    }
}
