/*
 * Finishes hiding the overlay once its exit animation ends, by making the view invisible and
 * setting the activity's overlayHidden flag.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.view.animation.Animation;

class HideOverlayAnimationListener implements Animation.AnimationListener {
    final ObnoVikActivity activity;

    HideOverlayAnimationListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        activity.overlayView.setVisibility(View.INVISIBLE);
        activity.overlayHidden = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
