/*
 * getMimeType picks the type a viewer is asked for, getFileName the name shown, and
 * createUniqueFile the file a download is written to.
 */
package com.obnovik.speed.ddms;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.obnovik.speed.R;

import java.io.File;
import java.io.IOException;

/**
 * File names and types of downloaded files.
 */
public class FileUtils {

    /**
     * The type the file's extension stands for, else the stored type, else any type.
     */
    public static String getMimeType(String fileName, String mimeType) {
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            // The extension is lowercased for the lookup: "Song.MP3" looks up "mp3", and
            // "a.tar.gz" looks up only "gz".
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
            if (type != null) {
                return type;
            }
        }
        return mimeType != null ? mimeType : "*/*";
    }

    /**
     * The name shown for the file, or "Untitled" without a path.
     */
    public static String getFileName(Context context, String filePath) {
        if (filePath == null) {
            return context.getString(R.string.untitled);
        }
        return new File(filePath).getName();
    }

    /**
     * A new empty file named name in dir, numbered "name-1.ext", "name-2.ext"... when the name is
     * taken, so a download never overwrites a file. Any folder part of name is dropped.
     */
    public static File createUniqueFile(File dir, String name) {
        // For example, "a/b/c.txt" becomes "c.txt".
        name = new File(name).getName();
        int dot = name.lastIndexOf('.');
        // A leading dot counts as part of the name: ".nomedia" gives base ".nomedia" and no
        // extension, so its next try is ".nomedia-1".
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        dir.mkdirs();
        File file = new File(dir, name);
        for (int i = 1; ; i++) {
            try {
                // createNewFile returns false when the name exists, so the loop tries
                // "report-1.pdf", "report-2.pdf" and so on until one is new.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // The folder can't be written: the download ends with a file error.
                return file;
            }
            file = new File(dir, base + "-" + i + ext);
        }
    }
}
