/*
 * Opens a downloaded file in whichever app handles its type, through an ACTION_VIEW intent with a
 * file uri, and always dismisses the item dialog afterwards.
 */
package com.obnovik.speed.ddms;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * The item dialog's open: hands a finished file to the app for its type, like a tap on the row,
 * and closes the dialog.
 */
class ItemOpenListener implements View.OnClickListener {
    private final DownloadListYourActivity activity;
    private final DownloadItem item;

    ItemOpenListener(DownloadListYourActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only ended rows whose file is still on disk are opened; otherwise the tap just closes
        // the dialog.
        if (DownloadContract.isCompleted(item.status) && item.localPath != null && new File(item.localPath).exists()) {
            File file = new File(item.localPath);
            Intent i = new Intent(Intent.ACTION_VIEW);
            // The extension decides the type first, and the stored type second.
            i.setDataAndType(Uri.fromFile(file), FileUtils.getMimeType(file.getName(), item.mimeType));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        activity.dismissDialog();
    }
}
