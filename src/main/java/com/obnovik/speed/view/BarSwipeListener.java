/*
 * Decides when a horizontal drag on a view becomes a swipe and reports its start and end to a
 * SwipeCallback, taking the gesture from the view only once a swipe has begun.
 */
package com.obnovik.speed.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A sideways swipe along the address bar. While the callback is active a swipe resets it (typing
 * is locked) and on release reports whether it went past a third of the bar and whether it went
 * to the left.
 */
public class BarSwipeListener implements View.OnTouchListener {

    private final View view;
    private final SwipeCallback callback;
    private final int slop;
    private float downX;
    private boolean swiping;

    public BarSwipeListener(View view, SwipeCallback callback) {
        this.view = view;
        this.callback = callback;
        slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Computed before the switch; on ACTION_DOWN its value is ignored and downX is reset
        // below.
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                // Returning false lets the view handle the press itself, so taps and typing still
                // work.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Starts at most once per gesture, after the finger passes the touch slop, and
                // only if the callback allows it then.
                if (!swiping && Math.abs(dx) > slop && callback.isSwipeEnabled()) {
                    swiping = true;
                    callback.onSwipeStarted();
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // A cancel is never far. Example: on a 900 px bar the limit is 300, so a release
                // 350 px to the left reports far and left.
                boolean far = event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > view.getWidth() / 3;
                callback.onSwipeEnded(far, dx < 0);
                return true;
            default:
                return swiping;
        }
    }
}
