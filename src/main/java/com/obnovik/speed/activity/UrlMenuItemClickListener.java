/*
 * Acts on a choice from the menu shown for a link or image address. The tapped string is compared
 * with resource strings fetched on each tap. The new-tab entry opens the url in a tab and shows a
 * toast, the share entry hands the url to CleanTasks.openExternal, and the download entry saves it
 * through CleanTasks.saveImage. The dialog is closed in every case.
 */
package com.obnovik.speed.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.view.Toaster;

import java.util.List;

class UrlMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ObnoVikActivity activity;
    private final List items;
    private final String url;
    private final AlertDialog dialog;

    UrlMenuItemClickListener(ObnoVikActivity activity, List items, String url, AlertDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String string = (String) items.get(position);
        if (string.equals(activity.getString(R.string.action_new_tab))) {
            ObnoVikActivity.openWebTab(activity, activity.getString(R.string.action_bookmarks), url, false, null);
            Toaster.show(activity, R.string.action_new_tab_regular);
        } else if (string.equals(activity.getString(R.string.action_share))) {
            CleanTasks.openExternal(activity, url);
        } else if (string.equals(activity.getString(R.string.action_download))) {
            CleanTasks.saveImage(activity, url, url, "image/*");
        }
        dialog.hide();
        dialog.dismiss();
    }
}
