/*
 * Contract for an entry in TabManager's list; BrowserWebView is one implementation, whose destroy
 * TabManager calls on removal.
 */
package com.obnovik.speed.browser;

import android.graphics.Bitmap;
import android.view.View;

public interface Tab {
    View getTabView();

    void setThumbnail(Bitmap bitmap);

    void setNetworkImages(boolean enabled);

    String getBarTitle();

    int getPageType();

    void setTitle(String title);

    void setPageType(int type);

    void activate();

    void deactivate();
}
