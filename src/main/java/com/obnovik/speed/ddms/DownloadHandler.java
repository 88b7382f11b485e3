package com.obnovik.speed.ddms;

import android.os.Handler;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
class DownloadHandler extends Handler {

    DownloadHandler(DownloadListYourActivity activity) {
    }
}
