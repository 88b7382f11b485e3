package com.obnovik.speed.cache;

import android.content.Context;
import android.graphics.Bitmap;

// Declared so the tree builds; written by the issue "Browser screen, part 2: home page with saved sites, bookmarks and history pages, add-site screens".
public class ImageCache {

    public static ImageCache getInstance(Context context) {
        throw new UnsupportedOperationException("Browser screen, part 2: home page with saved sites, bookmarks and history pages, add-site screens");
    }

    public Bitmap loadBitmap(String iconUrl, BitmapCallback callback) {
        throw new UnsupportedOperationException("Browser screen, part 2: home page with saved sites, bookmarks and history pages, add-site screens");
    }
}
