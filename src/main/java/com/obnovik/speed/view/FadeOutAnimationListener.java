/*
 * When the fade-out animation ends, sends an empty message with code 0 to the bar controller's
 * handler; start and repeat events do nothing.
 */
package com.obnovik.speed.view;

import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final FadeOutClickListener fadeOutClick;

    FadeOutAnimationListener(FadeOutClickListener fadeOutClick) {
        this.fadeOutClick = fadeOutClick;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fadeOutClick.host.handler.sendEmptyMessage(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
