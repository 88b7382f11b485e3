package com.obnovik.speed.view;

import android.view.View;

/**
 * Passes the listener to onTabOpenedWithOptions with the flags false, true, false.
 */
class ActionClickListener implements View.OnClickListener {
    final BarController host;

    ActionClickListener(BarController controller) {
        this.host = controller;
    }

    @Override
    public void onClick(View view) {
        host.pageHandler.onTabOpenedWithOptions(host.listener, false, true, false);
    }
}
