package com.obnovik.speed.view;

import android.view.View;

import com.obnovik.speed.browser.Tab;

/**
 * Every item counts as enabled, and any action opens the bar's listener as a Tab via the page
 * handler.
 */
class ItemActionListener implements ItemCallback {
    final BarController host;

    ItemActionListener(BarController host) {
        this.host = host;
    }

    @Override
    public void onItemAction(View rootView, Object argument) {
        host.pageHandler.onTabClosed((Tab) host.listener);
    }

    @Override
    public boolean isItemEnabled(Object argument) {
        return true;
    }
}
