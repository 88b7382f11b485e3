/*
 * In-memory icon cache by address. loadBitmap answers hits from the LRU map. On a miss it records
 * the address in requested and starts one ImageLoadTask thread, which fills bitmaps and reports
 * through the callback.
 */
package com.obnovik.speed.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.HashSet;
import java.util.Set;

/**
 * Icons by address, kept in memory. A miss starts one background load per address; a failed load
 * is not tried again until the app restarts.
 */
public class ImageCache {

    private static ImageCache instance;

    /**
     * LruCache counts entries here because sizeOf is not overridden: it holds at most 64 bitmaps
     * and drops the least recently used first.
     */
    final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(64);
    /**
     * Addresses are only ever added, so each one is fetched at most once per instance.
     */
    private final Set<String> requested = new HashSet<String>();

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * The cached bitmap, or null: then it is fetched in the background and handed to the callback
     * on that thread.
     */
    public Bitmap loadBitmap(String iconUrl, BitmapCallback callback) {
        Bitmap bitmap = bitmaps.get(iconUrl);
        if (bitmap != null) {
            return bitmap;
        }
        synchronized (requested) {
            // A caller that arrives while a load is running gets null and no callback of its own.
            if (!requested.add(iconUrl)) {
                return null;
            }
        }
        new Thread(new ImageLoadTask(this, iconUrl, callback)).start();
        return null;
    }
}
