/*
 * Screen holding a SwitchPanel with the hidden mode and lock switches. The save control's listener
 * receives this activity, and the panel is kept in a package-visible field.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obnovik.speed.R;
import com.obnovik.speed.defined.SwitchPanel;

/**
 * Hidden mode and lock switches; the save control stores both and closes the screen.
 */
public class Setting extends Activity {

    SwitchPanel switchPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        switchPanel = (SwitchPanel) findViewById(R.id.switch_panel);
        findViewById(R.id.setting_save).setOnClickListener(new SettingSaveClickListener(this));
    }
}
