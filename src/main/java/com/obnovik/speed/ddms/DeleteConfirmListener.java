/*
 * Positive-button handler of the delete confirmation dialog. It removes each download it was built
 * with, then empties the selection and leaves edit mode.
 */
package com.obnovik.speed.ddms;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.obnovik.speed.R;

import java.util.ArrayList;

/**
 * Deletes the selected downloads, with their files when "also delete the files" is ticked, and
 * leaves edit mode.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DownloadListYourActivity activity;
    private final ArrayList<DownloadItem> items;

    DeleteConfirmListener(DownloadListYourActivity activity, ArrayList<DownloadItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This is read at click time from the dialog's own view, which must contain the
        // delete_local checkbox.
        boolean deleteFile = ((CheckBox) activity.dialogView.findViewById(R.id.delete_local)).isChecked();
        for (DownloadItem item : items) {
            // The same delete-file choice applies to every item.
            activity.removeDownload(item, deleteFile);
        }
        activity.clearSelectedIds();
        activity.exitEditMode();
    }
}
