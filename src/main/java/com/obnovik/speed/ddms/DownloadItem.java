/*
 * Copies seven columns of the cursor's current row into fields. RefreshThread then fills in
 * section, and the adapter and dialogs read the fields.
 */
package com.obnovik.speed.ddms;

import android.database.Cursor;

/**
 * One row of the download list, read from a DownloadProvider cursor.
 */
public class DownloadItem {

    long id;
    String title;
    int status;
    /** The file, a plain path. */
    String localPath;
    String mimeType;
    long totalBytes;
    long currentBytes;
    /** The title of the list section the row is in, such as "Downloading 2". */
    String section;

    /**
     * Reads the row the cursor is on without moving it. getColumnIndexOrThrow throws
     * IllegalArgumentException if the query's projection left out any of these columns.
     */
    DownloadItem(Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadContract.ID));
        title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.TITLE));
        status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadContract.STATUS));
        localPath = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.DATA));
        mimeType = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.MIME_TYPE));
        totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadContract.TOTAL_BYTES));
        currentBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadContract.CURRENT_BYTES));
    }

    public int getStatus() {
        return status;
    }

    public long getId() {
        return id;
    }

    public String getFilePath() {
        return localPath;
    }

    /**
     * This is null until RefreshThread sets it. The adapter calls equals on it, so it must be set
     * before the item is bound.
     */
    public String getSection() {
        return section;
    }
}
