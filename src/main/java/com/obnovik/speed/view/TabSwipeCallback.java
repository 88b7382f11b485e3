/*
 * Every token may be swiped; a completed action closes host.tab through the page handler, ignoring
 * the view and token it receives.
 */
package com.obnovik.speed.view;

import android.view.View;


/**
 * Every item counts as enabled, and any action opens the bar's listener as a Tab via the page
 * handler.
 */
class TabSwipeCallback implements ItemCallback {
    final BarController host;

    TabSwipeCallback(BarController host) {
        this.host = host;
    }

    @Override
    public void onItemAction(View rootView, Object argument) {
        host.pageHandler.onTabClosed(host.tab);
    }

    @Override
    public boolean isItemEnabled(Object argument) {
        return true;
    }
}
