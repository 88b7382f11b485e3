/*
 * Handles the delete button of a download's dialog: reads the delete_local checkbox and asks the
 * activity to remove the item, with its file when the box is ticked.
 */
package com.obnovik.speed.ddms;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.obnovik.speed.R;

/**
 * Deletes the item dialog's download, with its file when "also delete the files" is ticked.
 */
class SingleDeleteListener implements DialogInterface.OnClickListener {
    private final DownloadListYourActivity activity;
    private final DownloadItem item;

    SingleDeleteListener(DownloadListYourActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The box is read on click, not at construction, so the last tick before pressing counts;
        // dialogView must still hold delete_local at this point.
        boolean deleteFile = ((CheckBox) activity.dialogView.findViewById(R.id.delete_local)).isChecked();
        activity.removeDownload(item, deleteFile);
        activity.dismissDialog();
    }
}
