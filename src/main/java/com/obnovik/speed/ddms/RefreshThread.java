/*
 * Started by DownloadObserver on provider changes. It builds fresh DownloadItem lists, so nothing
 * the UI shows is touched off the main thread, and posts them as message 0 carrying an array of
 * two lists.
 */
package com.obnovik.speed.ddms;

import android.database.Cursor;

import com.obnovik.speed.R;

import java.util.ArrayList;

/**
 * Reads the rows through the list's client off the UI thread, splits them into downloading and
 * completed items with their section titles, and hands both lists to the list's handler.
 */
class RefreshThread extends Thread {
    private final DownloadListYourActivity activity;

    RefreshThread(DownloadListYourActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<DownloadItem> downloading = new ArrayList<DownloadItem>();
        ArrayList<DownloadItem> completed = new ArrayList<DownloadItem>();
        Cursor cursor = activity.downloadManager.query();
        // A null cursor yields two empty lists, which are still posted, so the list shows its
        // empty view.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    DownloadItem item = new DownloadItem(cursor);
                    if (DownloadContract.isCompleted(item.status)) {
                        completed.add(item);
                    } else {
                        downloading.add(item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // The count is part of the title: two running rows give the downloading string followed by
        // " 2".
        String downloadingTitle = activity.getString(R.string.doing_download) + " " + downloading.size();
        for (DownloadItem item : downloading) {
            item.section = downloadingTitle;
        }
        String completedTitle = activity.getString(R.string.completed_download) + " " + completed.size();
        for (DownloadItem item : completed) {
            item.section = completedTitle;
        }
        // The order matters, because DownloadHandler reads index 0 as downloading and index 1 as
        // completed.
        activity.handler.obtainMessage(0, new ArrayList[]{downloading, completed}).sendToTarget();
    }
}
