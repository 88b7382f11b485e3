/*
 * Copies bundled asset files into the app's cache folder once, streaming each through an 8 KiB
 * buffer.
 */
package com.obnovik.speed.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

    /**
     * Bundled pages that the app shows from its cache folder.
     */
    static final String[] CACHE_ASSETS = {"policy.html"};

    /**
     * Copies each asset that is not in the cache folder yet. A copy that fails is left out, and
     * the next start tries again.
     */
    public static void copyCacheAssets(Context context) {
        for (String name : CACHE_ASSETS) {
            File target = new File(context.getCacheDir(), name);
            // An existing copy is kept as it is, even if the bundled asset differs.
            if (target.exists()) {
                continue;
            }
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } catch (IOException e) {
                // Removes a partly written copy; left in place, the exists check above would skip
                // it on every later start.
                target.delete();
            }
        }
    }
}
