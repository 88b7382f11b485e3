package com.obnovik.speed.view;

import android.view.MotionEvent;
import android.view.View;

// Declared so the tree builds; written by the issue "Browser screen, part 1: ObnoVikActivity browsing, address bar, tabs, link menu and page dialogs".
public class SwipeTouchListener implements View.OnTouchListener {

    public SwipeTouchListener(View view, Object token, ItemCallback callback) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
