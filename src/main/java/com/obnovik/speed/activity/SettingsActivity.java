/*
 * Preference screen built entirely from R.xml.preference_setting. PreferenceActivity stores each
 * entry itself, so no code here reads or writes values.
 */
package com.obnovik.speed.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.obnovik.speed.R;

/**
 * The settings screen opened by ObnoVikActivity.showSettings. Each preference is stored under the
 * key the browser reads it with; the whitelist, reader token, hidden mode and lock, and clear data
 * entries start their screens through the intents in the XML.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_setting);
    }
}
