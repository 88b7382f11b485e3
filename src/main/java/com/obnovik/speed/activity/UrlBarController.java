package com.obnovik.speed.activity;

import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.KeyListener;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.Tab;
import com.obnovik.speed.view.SwipeCallback;
import com.obnovik.speed.view.Toaster;

class UrlBarController implements SwipeCallback {

    final ObnoVikActivity activity;
    private KeyListener savedKeyListener;

    UrlBarController(ObnoVikActivity activity) {
        this.activity = activity;
        // Captured at construction so onSwipeEnded can restore editing after onSwipeStarted has
        // removed the key listener.
        savedKeyListener = activity.urlBar.getKeyListener();
    }

    @Override
    public void onSwipeEnded(boolean switchTab, boolean next) {
        // restore editing
        activity.urlBar.setKeyListener(savedKeyListener);
        activity.urlBar.setFocusable(true);
        activity.urlBar.setFocusableInTouchMode(true);
        activity.urlBar.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        activity.urlBar.clearFocus();
        // Only a far swipe shows the tab beside (a new one if there is none) and toasts its title.
        if (switchTab) {
            Tab tab = activity.tabBeside(next);
            activity.showTab(tab, false, true, true);
            Toaster.show(activity, tab.getBarTitle());
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        // Defaults to true when the speed preference has never been set.
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.getString(R.string.preference_key_opt_speed), true);
    }

    @Override
    public void onSwipeStarted() {
        // block keyboard
        activity.urlBar.setKeyListener(null);
        // Without a key listener or focus the bar accepts no typing until onSwipeEnded restores
        // it.
        activity.urlBar.setFocusable(false);
        activity.urlBar.setFocusableInTouchMode(false);
        activity.urlBar.clearFocus();
    }
}
