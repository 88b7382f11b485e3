/*
 * Closes the allowed-URL activity by calling its finish when the attached view is clicked.
 */
package com.obnovik.speed.activity;

import android.view.View;

class LegalUrlFinishListener implements View.OnClickListener {

    final LegalURLActivity activity;

    LegalUrlFinishListener(LegalURLActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
