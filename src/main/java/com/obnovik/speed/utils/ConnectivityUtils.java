package com.obnovik.speed.utils;

import android.content.Context;

// Declared so the tree builds; written by the issue "Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad".
public class ConnectivityUtils {

    public static boolean isNetworkAvailable(Context context) {
        throw new UnsupportedOperationException("Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad");
    }

    public static void checkConnection(Context context) {
        throw new UnsupportedOperationException("Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad");
    }
}
