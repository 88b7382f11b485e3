/*
 * Two hooks for row swipes, each keyed by an opaque token object.
 */
package com.obnovik.speed.view;

import android.view.View;

/**
 * Asked by SwipeTouchListener whether a row may be swiped away, and told when it was.
 */
public interface ItemCallback {
    void onItemAction(View view, Object token);

    boolean isItemEnabled(Object token);
}
