/*
 * Opens the main activity's tab list through showTabList whenever the attached view is clicked.
 */
package com.obnovik.speed.activity;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {

    final ObnoVikActivity activity;

    ToolbarClickListener(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.showTabList();
    }
}
