/*
 * Opens the main activity's menu through showMenu whenever the attached view is clicked.
 */
package com.obnovik.speed.activity;

import android.view.View;

class ObnoVikClickListener implements View.OnClickListener {

    final ObnoVikActivity activity;

    ObnoVikClickListener(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
