/*
 * Handles two message codes on the main activity's handler. Code -1 shows the bottom bar only
 * while no network is available, and code -2 hides it.
 */
package com.obnovik.speed.activity;

import android.os.Handler;
import android.os.Message;

import com.obnovik.speed.utils.ConnectivityUtils;

class ObnoVikHandler extends Handler {

    final ObnoVikActivity activity;

    ObnoVikHandler(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                // Queued messages with the same code are removed first, so a burst of posts is
                // acted on once.
                activity.handler.removeMessages(-1);
                if (!ConnectivityUtils.isNetworkAvailable(activity.context)) {
                    activity.bottomShowView(activity.bottomBar);
                }
                break;
            case -2:
                activity.handler.removeMessages(-2);
                activity.bottomDismissView(activity.bottomBar);
                break;
        }
    }
}
