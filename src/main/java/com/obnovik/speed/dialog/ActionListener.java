/*
 * Callback for ActionDialog, where key is the id of the tapped action view, such as R.id.actShare.
 */
package com.obnovik.speed.dialog;

public interface ActionListener {
    void onActionSelected(int key);
}
