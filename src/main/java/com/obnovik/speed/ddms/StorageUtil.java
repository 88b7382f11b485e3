/*
 * Resolves where downloads are stored: a saved path wins only while it is an existing directory,
 * else the app's external Download folder, else an internal one; getAvailableSize measures free
 * space there.
 */
package com.obnovik.speed.ddms;

import android.content.Context;
import android.os.Environment;

import com.obnovik.speed.utils.StorageInfo;

import java.io.File;

/**
 * The download folder: the one chosen in the file manager, else the app's own Download folder.
 */
public class StorageUtil {

    private static final String PREFS = "downloadmanager";
    private static final String KEY_PATH = "path";

    public static File getDownloadDir(Context context) {
        String path = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PATH, null);
        // A saved folder that was deleted or never existed is ignored, so a bad setting falls back
        // instead of failing.
        if (path != null && new File(path).isDirectory()) {
            return new File(path);
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage isn't available; the internal
        // fallback isn't created here.
        return dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }

    static void setDownloadDir(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PATH, path).commit();
    }

    /**
     * The free space where downloads go, formatted.
     */
    public static String getAvailableSize(Context context) {
        File dir = getDownloadDir(context);
        // A folder not made yet has the space of the nearest one above it.
        while (!dir.exists() && dir.getParentFile() != null) {
            dir = dir.getParentFile();
        }
        return StorageInfo.formatSize(StorageInfo.getFreeSpace(dir.getPath()));
    }
}
