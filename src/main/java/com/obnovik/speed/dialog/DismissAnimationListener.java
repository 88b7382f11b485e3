/*
 * Finishes a SlideDialog's dismissal when its close animation ends: it closes the real window,
 * marks the dialog hidden, then calls the onDismissed hook.
 */
package com.obnovik.speed.dialog;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    final SlideDialog dialog;

    DismissAnimationListener(SlideDialog dialog) {
	this.dialog = dialog;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void onAnimationEnd(Animation animation) {
	// hidden becomes true before onDismissed runs, so a subclass hook may call show() again. Until
	// this point, show() is ignored.
	dialog.dismissSuper();
	dialog.hidden = true;
	dialog.onDismissed();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
