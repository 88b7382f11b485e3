package com.obnovik.speed.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import java.util.List;

// Declared so the tree builds; written by the issue "Settings screen, clear browsing data, ad-block whitelist, reader token and reader mode".
public class SiteAdapter extends ArrayAdapter {

    public SiteAdapter(Context context, int layoutResId, List domains) {
        super(context, layoutResId, domains);
        throw new UnsupportedOperationException("Settings screen, clear browsing data, ad-block whitelist, reader token and reader mode");
    }
}
