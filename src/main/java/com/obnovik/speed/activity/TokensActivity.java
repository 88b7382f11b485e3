package com.obnovik.speed.activity;

import android.app.Activity;

// Declared so the tree builds; written by the issue "Settings screen, clear browsing data, ad-block whitelist, reader token and reader mode".
public class TokensActivity extends Activity {
}
