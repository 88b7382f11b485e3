package com.obnovik.speed.ddms;

import android.content.DialogInterface;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
class SingleDeleteListener implements DialogInterface.OnClickListener {

    SingleDeleteListener(DownloadListYourActivity activity, DownloadItem item) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
