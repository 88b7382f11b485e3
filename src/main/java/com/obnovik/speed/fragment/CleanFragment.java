/*
 * Shows the checkboxes from preference_clear; PreferenceFragment saves their states in the default
 * shared preferences under each preference's key.
 */
package com.obnovik.speed.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.obnovik.speed.R;

/**
 * The "what to clear" checkboxes of CleanActivity, stored under the keys its cleanData reads.
 */
public class CleanFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference_clear);
    }
}
