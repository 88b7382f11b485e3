/*
 * Ties a tab-switch animation to the tab it brings forward. The animated view becomes visible when
 * the animation starts. When the animation ends, a ShowViewRunnable is queued on the UI thread to
 * show that tab.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.view.animation.Animation;

import com.obnovik.speed.browser.Tab;

class ShowViewAnimationListener implements Animation.AnimationListener {
    final ObnoVikActivity activity;
    private final View view;
    private final Tab tab;

    ShowViewAnimationListener(ObnoVikActivity activity, View view, Tab tab) {
        this.activity = activity;
        this.view = view;
        this.tab = tab;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.runOnUiThread(new ShowViewRunnable(this, tab));
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
        view.setVisibility(View.VISIBLE);
    }
}
