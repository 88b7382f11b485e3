package com.obnovik.speed.activity;

import android.app.Activity;
import com.obnovik.speed.defined.SwitchPanel;

// Declared so the tree builds; written by the issue "Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings".
public class Setting extends Activity {

    SwitchPanel switchPanel;
}
