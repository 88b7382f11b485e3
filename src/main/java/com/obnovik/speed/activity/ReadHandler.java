/*
 * Bound to the main looper, so a message sent from the loader thread runs showArticle on the UI
 * thread, with msg.obj as the JSON string or null.
 */
package com.obnovik.speed.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the article parser's answer back to the UI thread.
 */
class ReadHandler extends Handler {
    final ReadActivity activity;

    ReadHandler(ReadActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.showArticle((String) msg.obj);
    }
}
