/*
 * Screen with one text field for the reader token, filled from the default shared preferences. The
 * save listener receives the field and those preferences; the title's listener receives this
 * activity.
 */
package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.obnovik.speed.R;

/**
 * Entry of the article parser's token, which reader mode sends with each request. The title
 * closes the screen; the button saves.
 */
public class TokensActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.token);

        // The same default preferences are read below and handed to the save listener, so a saved
        // token shows on the next visit.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        EditText input = (EditText) findViewById(R.id.token_edit);
        // The stored token, so a saved one can be seen and edited.
        input.setText(prefs.getString(getString(R.string.sp_readability_token), ""));

        findViewById(R.id.token_title).setOnClickListener(new TokensCloseClickListener(this));
        findViewById(R.id.token_add).setOnClickListener(new TokenSaveClickListener(this, input, prefs));
    }
}
