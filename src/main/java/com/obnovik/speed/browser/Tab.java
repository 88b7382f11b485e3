package com.obnovik.speed.browser;

import android.graphics.Bitmap;
import android.view.View;

public interface Tab {
    View getWebView();

    void setFavicon(Bitmap bitmap);

    void setIncognito(boolean incognito);

    String getUrl2();

    int getProgress2();

    void setTitle(String title);

    void setProgress(int progress);

    void reload2();

    void stopLoading2();
}
