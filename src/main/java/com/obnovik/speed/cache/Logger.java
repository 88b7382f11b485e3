/*
 * Writes an info-level line to the Android log under the given tag.
 */
package com.obnovik.speed.cache;

import android.util.Log;

public class Logger {

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }
}
