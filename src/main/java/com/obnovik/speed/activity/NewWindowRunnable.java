/*
 * onNewWindowRequested posts this so that the window a page asks for is created later on the UI
 * thread. openWebTab adds a foreground tab after the current one, titled with the bookmarks action
 * label, and passes it the page's result message.
 */
package com.obnovik.speed.activity;

import android.os.Message;

import com.obnovik.speed.R;

class NewWindowRunnable implements Runnable {
    final ObnoVikActivity activity;
    private final Message message;

    NewWindowRunnable(ObnoVikActivity activity, Message msg) {
        this.activity = activity;
        this.message = msg;
    }

    @Override
    public void run() {
        ObnoVikActivity.openWebTab(activity, activity.getString(R.string.action_bookmarks), null, true, message);
    }
}
