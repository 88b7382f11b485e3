/*
 * Closes the label activity by calling its finish when the attached view is clicked.
 */
package com.obnovik.speed.activity;

import android.view.View;

class LabelFinishListener implements View.OnClickListener {

    final LabelActivity activity;

    LabelFinishListener(LabelActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
