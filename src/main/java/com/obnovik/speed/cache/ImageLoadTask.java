/*
 * Background job that ImageCache runs on its own thread. It opens the address, decodes the
 * response as a bitmap, stores a success in the cache's bitmaps and always reports the outcome to
 * the callback.
 */
package com.obnovik.speed.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one icon over HTTP, keeps it in the cache and hands it (or null) to the callback.
 */
class ImageLoadTask implements Runnable {
    final ImageCache cache;
    private final String url;
    private final BitmapCallback callback;

    ImageLoadTask(ImageCache cache, String url, BitmapCallback callback) {
        this.cache = cache;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows ten seconds to connect and ten between reads; a timeout ends as a null
            // result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null when the body is not a picture.
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (bitmap != null) {
            // LruCache is thread-safe, so this put from the worker thread needs no lock.
            cache.bitmaps.put(url, bitmap);
        }
        // Called on this worker thread, never the main one, so a callback that touches views must
        // switch threads itself.
        callback.onBitmapLoaded(bitmap, url);
    }
}
