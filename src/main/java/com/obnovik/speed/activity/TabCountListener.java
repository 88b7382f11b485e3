/*
 * Keeps the tab counter text equal to the number of children in the activity's tab container,
 * refreshing it whenever a child is added or removed.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.view.ViewGroup;

class TabCountListener implements ViewGroup.OnHierarchyChangeListener {

    final ObnoVikActivity activity;

    TabCountListener(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The update is skipped while the counter view is null.
        if (activity.tabCountText != null) {
            activity.tabCountText.setText(activity.tabContainer.getChildCount() + "");
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (activity.tabCountText != null) {
            activity.tabCountText.setText(activity.tabContainer.getChildCount() + "");
        }
    }
}
