package com.obnovik.speed.activity;

import android.app.Activity;
import com.obnovik.speed.view.PwdView;

// Declared so the tree builds; written by the issue "Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings".
public class SetPwdActivity extends Activity {

    PwdView passwordView;

    void updateState() {
        throw new UnsupportedOperationException("Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings");
    }
}
