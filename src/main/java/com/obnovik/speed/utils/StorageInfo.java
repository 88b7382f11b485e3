/*
 * Finds storage roots and reports their free and total bytes in readable units.
 */
package com.obnovik.speed.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The device's storage roots and their sizes.
 */
public class StorageInfo {

    /**
     * The root of a removable SD card, or null when there is none.
     */
    public static String getSdCardPath(Context context) {
        // isExternalStorageRemovable(File) needs API 21, so older devices report no card.
        if (Build.VERSION.SDK_INT < 21) {
            return null;
        }
        // Entries can be null for an unmounted volume; the first removable one wins.
        for (File dir : context.getExternalFilesDirs(null)) {
            // The app's folder is <root>/Android/data/<package>/files.
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                String path = dir.getPath();
                int end = path.indexOf("/Android/");
                // Example: /storage/card/Android/data/pkg/files gives /storage/card; a path
                // without /Android/ is returned whole.
                return end > 0 ? path.substring(0, end) : path;
            }
        }
        return null;
    }

    /**
     * The root of the device's own shared storage.
     */
    public static String getInternalPath(Context context) {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static long getFreeSpace(String path) {
        // Gives 0 for a path that doesn't exist, which is why StorageUtil climbs to an existing
        // folder first.
        return new File(path).getUsableSpace();
    }

    public static long getTotalSpace(String path) {
        return new File(path).getTotalSpace();
    }

    /**
     * Such as "512 B", "3.4 MB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Example: 3,565,158 bytes is 3481.6 KB, then 3.4 MB; TB is the top unit, and Locale.US
        // keeps a dot as the decimal mark.
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
