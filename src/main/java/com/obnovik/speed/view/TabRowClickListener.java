/*
 * On click, reads host.tab and host.pageHandler at that moment, so a tab reassigned on the
 * controller after construction is the one selected.
 */
package com.obnovik.speed.view;

import android.view.View;

/**
 * Passes the listener to onTabSelected with the flags false, true, false.
 */
class TabRowClickListener implements View.OnClickListener {
    final BarController host;

    TabRowClickListener(BarController controller) {
        this.host = controller;
    }

    @Override
    public void onClick(View view) {
        host.pageHandler.onTabSelected(host.tab, false, true, false);
    }
}
