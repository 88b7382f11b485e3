package com.obnovik.speed.ddms;

import android.net.Uri;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class DownloadContract {

    public static final Uri CONTENT_URI = Uri.parse("content://com.obnovik.speed.downloads/downloads");

    public static boolean isCompleted(int status) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
