/*
 * Handles a click on one download item by replacing the activity's open dialog with a confirmation
 * dialog whose delete action targets only that item.
 */
package com.obnovik.speed.ddms;

import android.app.AlertDialog;
import android.view.View;

import com.obnovik.speed.R;

/**
 * The item dialog's delete: closes it and asks for confirmation, offering to delete the file
 * too.
 */
class ItemActionListener implements View.OnClickListener {
    private final DownloadListYourActivity activity;
    private final DownloadItem item;

    ItemActionListener(DownloadListYourActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Closes the activity's current dialog before building the next one, so the two are not
        // shown together.
        activity.dismissDialog();
        // Kept in the activity's shared field rather than a local, replacing any view left from an
        // earlier dialog.
        activity.dialogView = View.inflate(activity, R.layout.yd_processingdownloaddialog, null);
        // The title is formatted with a count of 1 because only this item is deleted; the positive
        // button has a null listener, so it just closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.delete_download_title, 1))
                .setView(activity.dialogView)
                .setNegativeButton(R.string.stop_download, activity.createSingleDeleteListener(item))
                .setPositiveButton(R.string.dialog_cancle, null)
                .show();
    }
}
