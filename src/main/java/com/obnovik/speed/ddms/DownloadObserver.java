/*
 * Turns every change notification into a fresh RefreshThread run. onChange arrives on the main
 * thread, so the query itself is moved off that thread.
 */
package com.obnovik.speed.ddms;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

/**
 * Refreshes the download list when the provider's rows change. It is built before the
 * activity's handler, so it brings its own handler on the UI thread.
 */
class DownloadObserver extends ContentObserver {
    private final DownloadListYourActivity activity;

    DownloadObserver(DownloadListYourActivity activity) {
        super(new Handler(Looper.getMainLooper()));
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Overlapping runs each post a result, and the one posted last is shown.
        new RefreshThread(activity).start();
    }
}
