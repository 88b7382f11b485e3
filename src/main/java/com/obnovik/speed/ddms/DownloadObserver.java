package com.obnovik.speed.ddms;

import android.database.ContentObserver;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
class DownloadObserver extends ContentObserver {

    DownloadObserver(DownloadListYourActivity activity) {
        super(null);
    }
}
