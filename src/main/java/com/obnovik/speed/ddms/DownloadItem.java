package com.obnovik.speed.ddms;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class DownloadItem {

    int status;
    String localPath;
    String mimeType;

    public int getStatus() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public long getId() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public String getFilePath() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public String getSection() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
