/*
 * Forwards taps on its view straight to the activity's toggleMainMenu and keeps no state of its
 * own.
 */
package com.obnovik.speed.activity;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    MainMenuClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleMainMenu();
    }
}
