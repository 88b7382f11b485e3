/*
 * On click, loads the album_remove animation, attaches a listener that signals the bar's handler
 * when it ends, and starts it on the bar's root view.
 */
package com.obnovik.speed.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obnovik.speed.R;

class FadeOutClickListener implements View.OnClickListener {
    final BarController host;

    FadeOutClickListener(BarController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(host.context, R.anim.album_remove);
        fadeOutAnimation.setAnimationListener(new FadeOutAnimationListener(this));
        host.rootView.startAnimation(fadeOutAnimation);
    }
}
