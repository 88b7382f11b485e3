package com.obnovik.speed.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;

// Declared so the tree builds; written by the issue "Search screen: SerchActivity".
public class SerchActivity extends Activity {

    Context context;
    AutoCompleteTextView inputBox;
    View currentView;

    static void access$1700(SerchActivity activity, View view) {
        throw new UnsupportedOperationException("Search screen: SerchActivity");
    }

    void search(String query) {
        throw new UnsupportedOperationException("Search screen: SerchActivity");
    }

    void onPrimaryAction() {
        throw new UnsupportedOperationException("Search screen: SerchActivity");
    }

    void onMenuAction() {
        throw new UnsupportedOperationException("Search screen: SerchActivity");
    }

    void updateInputBox() {
        throw new UnsupportedOperationException("Search screen: SerchActivity");
    }
}
