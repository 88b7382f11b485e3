/*
 * Treats a press as a drag only once it has moved past the touch slop and the callback enables the
 * token; until then events pass through unconsumed. While dragging, the row moves and fades with
 * the finger, and the release distance chooses between the callback's action and an animated
 * return.
 */
package com.obnovik.speed.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a row follow a sideways swipe. Swiped past a third of its width the row is gone and the
 * callback is told; a shorter swipe puts it back. Taps and long presses still reach the row.
 */
public class SwipeTouchListener implements View.OnTouchListener {

    private final View view;
    private final Object token;
    private final ItemCallback callback;
    private final int slop;
    private float downX;
    private boolean swiping;

    public SwipeTouchListener(View view, Object token, ItemCallback callback) {
        this.view = view;
        this.token = token;
        this.callback = callback;
        slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Computed before the switch, so on ACTION_DOWN it uses the previous downX and goes
        // unused.
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                swiping = false;
                // Unconsumed, so the row still receives the down and can start its press and long
                // press.
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!swiping && Math.abs(dx) > slop && callback.isItemEnabled(token)) {
                    swiping = true;
                    if (view.getParent() != null) {
                        // Keeps a scrolling parent from taking over the gesture mid-drag.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // the press becomes a swipe: no click or long click follows
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    view.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    view.setTranslationX(dx);
                    // Fades linearly: width 300 and dx 150 give alpha 0.5; Math.max(1, ...) avoids
                    // dividing by zero before layout.
                    view.setAlpha(Math.max(0f, 1f - Math.abs(dx) / Math.max(1, view.getWidth())));
                }
                return swiping;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!swiping) {
                    return false;
                }
                swiping = false;
                // Integer third of the width: at 400 px the limit is 133, so a 134 px swipe
                // completes; a cancel always snaps back.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > view.getWidth() / 3) {
                    callback.onItemAction(view, token);
                } else {
                    view.animate().translationX(0).alpha(1);
                }
                return true;
            default:
                return swiping;
        }
    }
}
