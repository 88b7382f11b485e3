/*
 * Handles the toolbar's done button. setEditMode(false) unblocks site taps, hides the button and
 * turns off selection mode in the current home page's adapter.
 */
package com.obnovik.speed.activity;

import android.view.View;

/**
 * The done control of the home grid's selection mode: leaves it.
 */
class EditDoneClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    EditDoneClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setEditMode(false);
    }
}
