/*
 * Click handler that shows the browser's bars again by calling ObnoVikActivity.setBarsHidden with
 * false for its activity.
 */
package com.obnovik.speed.activity;

import android.view.View;

class ShowBarsClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    ShowBarsClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObnoVikActivity.setBarsHidden(activity, false);
    }
}
