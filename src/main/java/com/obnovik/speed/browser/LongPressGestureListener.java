/*
 * Turns a long press on a tab into a link lookup through requestNodeLink, except right after a
 * double tap.
 */
package com.obnovik.speed.browser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obnovik.speed.view.BrowserWebView;

public class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    private boolean longPressEnabled = true;
    private BrowserWebView tab;

    public LongPressGestureListener(BrowserWebView tab) {
        this.tab = tab;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Stays false until the next onShowPress, so a press that follows a double tap does not
        // also count as a long press.
        longPressEnabled = false;
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (longPressEnabled) {
            tab.requestNodeLink();
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
        longPressEnabled = true;
    }

}
