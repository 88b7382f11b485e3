/*
 * Holds two switches declared in its layout, sets them from stored flags once inflation ends, and
 * exposes their current states; it writes nothing back, so saving is left to the caller.
 */
package com.obnovik.speed.defined;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserSettings;

/**
 * Holds the hidden-mode and lock switches laid out inside it, which start from the stored flags.
 */
public class SwitchPanel extends LinearLayout {

    private Switch hiddenSwitch;
    private Switch lockSwitch;

    public SwitchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after inflation finishes, so the lookups can't go in the
        // constructor; the getters need this to have run.
        super.onFinishInflate();
        hiddenSwitch = (Switch) findViewById(R.id.switch_hide_mode);
        lockSwitch = (Switch) findViewById(R.id.switch_lock);
        // Hidden mode is read where BrowserWebView reads it, the default preferences.
        hiddenSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getBoolean(getContext().getString(R.string.sp_hide_mode), false));
        // The lock switch reads BrowserSettings instead of preferences.
        lockSwitch.setChecked(BrowserSettings.isLockOpen());
    }

    public boolean isHiddenEnabled() {
        return hiddenSwitch.isChecked();
    }

    public boolean isLockEnabled() {
        return lockSwitch.isChecked();
    }
}
