package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;

// Declared so the tree builds; written by the issue "Privacy screens: visited records, password keypad, private sites, hidden-mode and lock settings".
public class PrivateRoomActivity extends Activity {

    Context context;
    ArrayList sites;
}
