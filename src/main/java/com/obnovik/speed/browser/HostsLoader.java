/*
 * Fills AdBlocker's shared host set from the hosts.txt asset on whatever thread runs it; a read
 * error stops reading and keeps the lines already added.
 */
package com.obnovik.speed.browser;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

class HostsLoader implements Runnable {
    private final Context context;

    HostsLoader(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        final AssetManager assetManager = this.context.getAssets();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open("hosts.txt")));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each whole line is lowercased and added as-is, with no trimming or splitting, so
                // a line matches only if it is exactly a host as extractHost returns it.
                AdBlocker.blockedHosts.add(line.toLowerCase(AdBlocker.locale));
            }
        } catch (final IOException ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (final IOException ignored) {
                }
            }
        }
    }
}
