package com.obnovik.speed.ddms;

import android.view.View;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
class ItemActionListener implements View.OnClickListener {

    ItemActionListener(DownloadListYourActivity activity, DownloadItem item) {
    }

    @Override
    public void onClick(View v) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
