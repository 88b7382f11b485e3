/*
 * Click handler for AddWebsiteActivity's back view. It builds a synthetic back-key event and
 * routes it through the activity's onKeyDown.
 */
package com.obnovik.speed.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back view answers as the back key does, so the caller gets the same result code.
 */
class BackClickListener implements View.OnClickListener {
    final AddWebsiteActivity activity;

    BackClickListener(AddWebsiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a down event is built, so onKeyDown sees one back press and no key-up follows.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
