/*
 * run reads the row's uri, file path, stored type and package through the provider. fetch then
 * streams the response into the file, writing status and byte counts back, and run stores the
 * final status and broadcasts. Every write goes to the row uri. An update that changes no rows is
 * how the thread learns the row was deleted, and at that point it stops without a broadcast.
 */
package com.obnovik.speed.ddms;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one row's uri into its _data file, keeping status and byte counts in the row, then
 * tells the row's package with ACTION_DOWNLOAD_COMPLETE. Removing the row stops it and drops
 * the partial file.
 */
class DownloadThread extends Thread {

    /** Progress is written at most this often, since every write refreshes the list. */
    private static final long PROGRESS_INTERVAL = 500;

    private final Context context;
    private final ContentResolver resolver;
    private final Uri row;
    private final long id;

    DownloadThread(Context context, long id) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.id = id;
        // The row uri, such as CONTENT_URI/7, is the target of every query and update here.
        this.row = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
    }

    @Override
    public void run() {
        String url, path, mimeType, packageName;
        Cursor cursor = resolver.query(row, null, null, null, null);
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.moveToFirst()) {
                return;
            }
            url = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.URI));
            path = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.DATA));
            mimeType = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.MIME_TYPE));
            packageName = cursor.getString(cursor.getColumnIndexOrThrow(DownloadContract.PACKAGE));
        } finally {
            cursor.close();
        }
        File file = new File(path);
        int status = fetch(url, file, mimeType);
        if (status < 0) {
            // A result of -1 means the row is gone, so the partial file is dropped and nobody is
            // told.
            file.delete();
            return;
        }
        if (status != DownloadContract.STATUS_SUCCESS) {
            // A failed download keeps no file, but its status is still written and its package
            // still told.
            file.delete();
        }
        ContentValues values = new ContentValues();
        values.put(DownloadContract.STATUS, status);
        // Zero rows means the row was deleted after fetch returned, so no broadcast is sent.
        if (resolver.update(row, values, null, null) == 0) {
            return;
        }
        Intent done = new Intent(DownloadContract.ACTION_DOWNLOAD_COMPLETE);
        done.putExtra(DownloadContract.EXTRA_ID, id);
        done.setPackage(packageName);
        context.sendBroadcast(done);
    }

    /**
     * Returns the final status, or -1 when the row went away meanwhile.
     */
    private int fetch(String url, File file, String mimeType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            // Server errors are stored as they are: a 404 becomes the status, which isCompleted
            // counts as ended.
            if (code >= 400) {
                return code;
            }
            if (code < 200 || code >= 300) {
                // Any other code outside 2xx, meaning 1xx or 3xx, ends as STATUS_HTTP_DATA_ERROR.
                return DownloadContract.STATUS_HTTP_DATA_ERROR;
            }
            // This is -1 when the server sends no length; it is stored as is, which makes the list
            // show an indeterminate bar.
            long total = connection.getContentLength();
            ContentValues values = new ContentValues();
            values.put(DownloadContract.STATUS, DownloadContract.STATUS_RUNNING);
            values.put(DownloadContract.TOTAL_BYTES, total);
            String type = connection.getContentType();
            // The type is filled in only when the row had none, keeping the part before any
            // parameters: "text/html; charset=utf-8" gives "text/html".
            if (mimeType == null && type != null) {
                values.put(DownloadContract.MIME_TYPE, type.split(";")[0].trim());
            }
            if (resolver.update(row, values, null, null) == 0) {
                return -1;
            }
            file.getParentFile().mkdirs();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                // When the path can't be opened, this ends as a file error rather than a network
                // error.
                return DownloadContract.STATUS_FILE_ERROR;
            }
            long current = 0;
            long lastWrite = SystemClock.uptimeMillis();
            try {
                InputStream in = connection.getInputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (SystemClock.uptimeMillis() - lastWrite >= PROGRESS_INTERVAL) {
                        lastWrite = SystemClock.uptimeMillis();
                        values.clear();
                        values.put(DownloadContract.CURRENT_BYTES, current);
                        if (resolver.update(row, values, null, null) == 0) {
                            return -1;
                        }
                    }
                }
            } finally {
                out.close();
            }
            values.clear();
            values.put(DownloadContract.CURRENT_BYTES, current);
            // The total is set to the bytes actually received, so a length of -1 becomes the real
            // size shown for the finished file.
            values.put(DownloadContract.TOTAL_BYTES, current);
            return resolver.update(row, values, null, null) == 0 ? -1 : DownloadContract.STATUS_SUCCESS;
        } catch (IOException e) {
            // Any other I/O failure, from connecting to reading, ends as STATUS_HTTP_DATA_ERROR.
            return DownloadContract.STATUS_HTTP_DATA_ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
