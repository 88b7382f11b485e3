/*
 * Receives from RefreshThread a two-element array, downloading items then completed items, and
 * installs it in the activity's fields and adapter.
 */
package com.obnovik.speed.ddms;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.obnovik.speed.R;

import java.util.ArrayList;

/**
 * Takes RefreshThread's downloading and completed lists on the UI thread and shows them:
 * downloading rows first, the empty view when there are none, and the header of the first row.
 */
class DownloadHandler extends Handler {
    private final DownloadListYourActivity activity;

    DownloadHandler(DownloadListYourActivity activity) {
        // Bound to the main looper, so handleMessage may touch the views whichever thread builds
        // the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ArrayList[] lists = (ArrayList[]) msg.obj;
        ArrayList<DownloadItem> all = new ArrayList<DownloadItem>(lists[0]);
        all.addAll(lists[1]);
        activity.downloadingItems = lists[0];
        activity.completedItems = lists[1];
        activity.items = all;
        activity.adapter.setItems(all);
        activity.emptyView.setVisibility(all.isEmpty() ? View.VISIBLE : View.GONE);
        // With no rows, the header still reads the completed title with a count of 0; otherwise it
        // takes the first row's section.
        activity.listView.setHeaderTitle(all.isEmpty()
                ? activity.getString(R.string.completed_download) + " " + 0 : all.get(0).section);
        activity.listView.updateHeader();
    }
}
