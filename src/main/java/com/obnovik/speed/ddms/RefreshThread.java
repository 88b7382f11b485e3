package com.obnovik.speed.ddms;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
class RefreshThread extends Thread {

    RefreshThread(DownloadListYourActivity activity) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
