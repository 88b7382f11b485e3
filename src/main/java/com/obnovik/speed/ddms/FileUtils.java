package com.obnovik.speed.ddms;

import android.content.Context;

// Declared so the tree builds; written by the issue "Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager".
public class FileUtils {

    public static String getMimeType(String fileName, String mimeType) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }

    public static String getFileName(Context context, String filePath) {
        throw new UnsupportedOperationException("Downloads: the ddms package, the app's own downloads provider, download list, download folder and file manager");
    }
}
