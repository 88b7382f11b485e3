package com.obnovik.speed.defined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class DefinedProgressbar extends View {

    public DefinedProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int percent) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
