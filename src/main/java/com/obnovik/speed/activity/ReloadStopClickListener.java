/*
 * Acts on the main activity's current view. A web page is reloaded once fully loaded or stopped
 * while still loading. Any other BaseRelativeLayout tab is closed unless its page type is 258.
 * With no current view, or a view of another type, a no-page toast is shown instead.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.R;
import com.obnovik.speed.view.BaseRelativeLayout;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.Toaster;

class ReloadStopClickListener implements View.OnClickListener {

    final ObnoVikActivity activity;

    ReloadStopClickListener(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        if (activity.currentView == null) {
            Toaster.show(activity, R.string.no_page);
            return;
        }
        if (activity.currentView instanceof BrowserWebView) {
            BrowserWebView page = (BrowserWebView) activity.currentView;
            // reload when done, otherwise stop
            if (page.isFullyLoaded()) {
                page.reload();
            } else {
                page.stopLoading();
            }
        } else if (activity.currentView instanceof BaseRelativeLayout) {
            BaseRelativeLayout tab = (BaseRelativeLayout) activity.currentView;
            if (tab.getPageType() != 258) {
                activity.closeTab(tab, true);
            }
        } else {
            Toaster.show(activity, R.string.no_page);
            return;
        }
    }
}
