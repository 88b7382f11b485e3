/*
 * Dismisses its SlideDialog when the overlay is tapped, but only while outsideDismissible is true.
 * The flag is read at tap time, so setOutsideDismissible takes effect at once.
 */
package com.obnovik.speed.dialog;

import android.view.View;

class OverlayClickListener implements View.OnClickListener {
    /* package */final SlideDialog dialog;

    OverlayClickListener(SlideDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void onClick(View v) {
	if (dialog.outsideDismissible) {
	    dialog.dismiss();
	}
    }
}
