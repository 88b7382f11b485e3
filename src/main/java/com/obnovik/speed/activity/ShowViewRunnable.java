/*
 * Shows the stored tab through the activity reached via its parent listener, passing the fixed
 * flags false, true and true to showTab.
 */
package com.obnovik.speed.activity;

import com.obnovik.speed.browser.Tab;

class ShowViewRunnable implements Runnable {
    final ShowViewAnimationListener parent;
    private final Tab tab;

    ShowViewRunnable(ShowViewAnimationListener listener, Tab t) {
        this.parent = listener;
        this.tab = t;
    }

    @Override
    public void run() {
        parent.activity.showTab(tab, false, true, true);
    }
}
