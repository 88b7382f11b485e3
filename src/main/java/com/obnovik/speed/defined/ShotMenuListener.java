/*
 * Adds showLoading to ActionListener for whoever handles the shot view's menu.
 */
package com.obnovik.speed.defined;

import com.obnovik.speed.dialog.ActionListener;

/**
 * DefinedShotView reports the id of the menu view the user picked through onActionSelected.
 */
public interface ShotMenuListener extends ActionListener {
    void showLoading();
}
