/*
 * On tap, shows or hides the menu according to BrowserSettings.isRememberPassword. It then returns
 * to the home page unless the current view is a BaseRelativeLayout whose page type is 258.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.view.BaseRelativeLayout;
import com.obnovik.speed.view.BrowserWebView;

class MenuToggleClickListener implements View.OnClickListener {
    final ObnoVikActivity activity;

    MenuToggleClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BrowserSettings.isRememberPassword(activity.context)) {
            activity.showMenu();
        } else {
            activity.hideMenu();
        }
        // A web page always leads home, and a layout page leads home for any type but 258. A null
        // view or any other kind of view changes nothing here.
        if (activity.currentView != null) {
            if (activity.currentView instanceof BrowserWebView) {
                activity.showHomePage();
            } else if (activity.currentView instanceof BaseRelativeLayout) {
                BaseRelativeLayout baseRelativeLayout = (BaseRelativeLayout) activity.currentView;
                if (baseRelativeLayout.getPageType() != 258) {
                    activity.showHomePage();
                }
            }
        }
    }
}
