/*
 * Handles any message, whatever its content, by making the bar's root view invisible and then
 * reporting the bar's tab as closed to its page handler.
 */
package com.obnovik.speed.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;


class HideHandler extends Handler {
    final BarController host;

    HideHandler(BarController host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        host.rootView.setVisibility(View.INVISIBLE);
        host.pageHandler.onTabClosed(host.tab);
    }
}
