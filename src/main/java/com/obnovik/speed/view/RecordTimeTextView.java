package com.obnovik.speed.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

// Declared so the tree builds; written by the issue "Browser screen, part 2: home page with saved sites, bookmarks and history pages, add-site screens".
public class RecordTimeTextView extends TextView {

    Handler handler;

    public RecordTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long time) {
        throw new UnsupportedOperationException("Browser screen, part 2: home page with saved sites, bookmarks and history pages, add-site screens");
    }

    void updateTimeText() {
        throw new UnsupportedOperationException("Browser screen, part 2: home page with saved sites, bookmarks and history pages, add-site screens");
    }
}
