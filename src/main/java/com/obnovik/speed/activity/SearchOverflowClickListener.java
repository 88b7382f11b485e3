/*
 * Opens SerchActivity's overflow menu dialog when the overflow button is clicked.
 */
package com.obnovik.speed.activity;

import android.view.View;

class SearchOverflowClickListener implements View.OnClickListener {
    final SerchActivity activity;

    SearchOverflowClickListener(SerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMenu();
    }
}
