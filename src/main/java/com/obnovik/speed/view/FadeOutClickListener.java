package com.obnovik.speed.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Fades the bar's root view out on click. Hiding and the handler notice wait for the animation to
 * end.
 */
class FadeOutClickListener implements View.OnClickListener {
    final BarController host;

    FadeOutClickListener(BarController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(host.context, 2130968580);
        fadeOutAnimation.setAnimationListener(new FadeOutAnimationListener(this));
        host.rootView.startAnimation(fadeOutAnimation);
    }
}
