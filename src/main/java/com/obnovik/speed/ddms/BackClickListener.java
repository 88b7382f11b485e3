/*
 * Click handler that finishes the DownloadPathSetYourActivity it was built with.
 */
package com.obnovik.speed.ddms;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DownloadPathSetYourActivity activity;

    BackClickListener(DownloadPathSetYourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
