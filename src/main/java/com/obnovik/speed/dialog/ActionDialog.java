/*
 * Shows a bottom sheet of four action buttons, built with dim set, and reports which one was
 * tapped. A tap starts the close animation and stores the tapped view. When the animation ends,
 * onDismissed passes that view's id to the Context, which must implement ActionListener.
 */
package com.obnovik.speed.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obnovik.speed.R;

public class ActionDialog extends SlideDialog implements View.OnClickListener {
    private ActionListener listener;
    private View view = null;

    @SuppressWarnings("boxing")
    public ActionDialog(Context context, int theme) {
	super(context, android.R.style.Theme_Light_NoTitleBar, true);
	// This runs only after the base constructor has already built the content. A Context that does
	// not implement ActionListener throws ClassCastException here.
	listener = (ActionListener) context;
    }

    @Override
    protected View createContentView() {
	LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(R.layout._slidedialog_actions, null);
	root.findViewById(R.id.actTabs).setOnClickListener(this);
	root.findViewById(R.id.actShare).setOnClickListener(this);
	root.findViewById(R.id.actBookmarks).setOnClickListener(this);
	root.findViewById(R.id.actBackForward).setOnClickListener(this);
	return root;
    }

    @Override
    protected void onDismissed() {
	super.onDismissed();
	if (view != null) {
	    listener.onActionSelected(view.getId());
	    view = null;
	}
    }

    @Override
    public void onClick(View v) {
	dismiss();
	// Storing the view after dismiss() still comes before onDismissed, because onDismissed only
	// runs once the close animation ends.
	this.view = v;
    }
}
