package com.obnovik.speed.ddms;

import android.content.ContentResolver;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class DdmsClient {

    public DdmsClient(ContentResolver resolver, String packageName) {
    }

    public void setAutoRefresh(boolean autoRefresh) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public void deleteFiles(long... ids) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public void removeEntries(long... ids) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
