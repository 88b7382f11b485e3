/*
 * Checks the active network and, from checkConnection, tells the user the result, sending them to
 * wireless settings when offline.
 */
package com.obnovik.speed.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.obnovik.speed.R;
import com.obnovik.speed.view.Toaster;

public class ConnectivityUtils {

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no default network, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * Toasts whether the network is connected; when it is not, opens the system's network settings.
     */
    public static void checkConnection(Context context) {
        if (isNetworkAvailable(context)) {
            Toaster.show(context, R.string.net_connected);
            return;
        }
        Toaster.show(context, R.string.net_disconnected);
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Needed because the context may be an application context, which can't start an activity
        // without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
