/*
 * Forwards a menu button's view id to the shot view's current menuListener, read on each click so
 * a listener set later still receives it.
 */
package com.obnovik.speed.defined;

import android.view.View;

/**
 * Reports the id of the clicked menu view to the shot view's listener.
 */
class ShotActionClickListener implements View.OnClickListener {
    final DefinedShotView shotView;

    ShotActionClickListener(DefinedShotView shotView) {
        this.shotView = shotView;
    }

    @Override
    public void onClick(View v) {
        if (shotView.menuListener != null) {
            shotView.menuListener.onActionSelected(v.getId());
        }
    }
}
