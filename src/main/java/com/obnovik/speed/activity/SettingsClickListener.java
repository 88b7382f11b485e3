/*
 * Forwards taps on its view straight to the activity's showSettings and keeps no state of its own.
 */
package com.obnovik.speed.activity;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    SettingsClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSettings();
    }
}
