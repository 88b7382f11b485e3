/*
 * Click listener whose only job is to run the owning activity's cleanData when its view is tapped.
 */
package com.obnovik.speed.activity;

import android.view.View;

class CleanButtonListener implements View.OnClickListener {

    final CleanActivity activity;

    CleanButtonListener(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cleanData();
    }
}
