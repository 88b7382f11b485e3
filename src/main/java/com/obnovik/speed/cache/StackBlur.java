package com.obnovik.speed.cache;

import android.content.Context;
import android.graphics.Bitmap;

// Declared so the tree builds; written by the issue "Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad".
public class StackBlur {

    public static Bitmap downscaleAndBlur(Context context, Bitmap bitmap) {
        throw new UnsupportedOperationException("Browser screen, part 3: options dialog, overflow list, bottom menu, find in page, full screen, exit, offline bar, weather, ad");
    }
}
