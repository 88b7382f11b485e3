package com.obnovik.speed.ddms;

import android.content.DialogInterface;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    DeleteConfirmListener(DownloadListYourActivity activity, java.util.ArrayList<DownloadItem> items) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
