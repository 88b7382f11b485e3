/*
 * On long click, shows the bar's current title text as a toast and returns true so the press is
 * consumed.
 */
package com.obnovik.speed.view;

import android.view.View;

class CopyLongClickListener implements View.OnLongClickListener {
    final BarController host;

    CopyLongClickListener(BarController controller) {
        this.host = controller;
    }

    @Override
    public boolean onLongClick(View v) {
        Toaster.show(host.context, host.titleView.getText().toString());
        return true;
    }
}
