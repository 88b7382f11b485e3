package com.obnovik.speed.ddms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class TitledYourListView extends ListView {

    public TitledYourListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderTitle(String title) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public void setSectionTitle(String title) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public void clearSectionTitle() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public void updateHeader() {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
