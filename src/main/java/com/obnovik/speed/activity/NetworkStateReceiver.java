/*
 * ObnoVikActivity registers this for connectivity broadcasts. On each broadcast it checks
 * availability again and posts a message carrying only a code to the activity's handler, which
 * shows or hides the offline bar.
 */
package com.obnovik.speed.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnovik.speed.utils.ConnectivityUtils;

/**
 * The network came or went: -2 takes the offline bar away, -1 shows it.
 */
class NetworkStateReceiver extends BroadcastReceiver {
    final ObnoVikActivity activity;

    NetworkStateReceiver(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.handler.sendEmptyMessage(ConnectivityUtils.isNetworkAvailable(context) ? -2 : -1);
    }
}
