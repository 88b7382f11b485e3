package com.obnovik.speed.defined;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// Declared so the tree builds; written by the issue "Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings".
public class SwitchPanel extends LinearLayout {

    public SwitchPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isHiddenEnabled() {
        throw new UnsupportedOperationException("Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings");
    }

    public boolean isLockEnabled() {
        throw new UnsupportedOperationException("Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings");
    }
}
