package com.obnovik.speed.view;

import android.view.View;

/**
 * Passes the listener to onTabSelected with the flags false, true, false.
 */
class ActionClickListener implements View.OnClickListener {
    final BarController host;

    ActionClickListener(BarController controller) {
        this.host = controller;
    }

    @Override
    public void onClick(View view) {
        host.pageHandler.onTabSelected(host.listener, false, true, false);
    }
}
