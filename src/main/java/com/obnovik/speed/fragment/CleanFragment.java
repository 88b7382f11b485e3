package com.obnovik.speed.fragment;

import android.app.Fragment;

// Declared so the tree builds; written by the issue "Settings screen, clear browsing data, ad-block whitelist, reader token and reader mode".
public class CleanFragment extends Fragment {
}
