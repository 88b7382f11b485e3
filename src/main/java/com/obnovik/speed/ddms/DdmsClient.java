/*
 * Wrapper over a ContentResolver for the download provider's table at
 * DownloadContract.CONTENT_URI. enqueue inserts rows tagged with this package. query reads either
 * all rows or only this package's, depending on setAccessAllDownloads. deleteFiles and
 * removeEntries remove rows by id, and deleteFiles also deletes each row's file.
 */
package com.obnovik.speed.ddms;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;

/**
 * The app's side of DownloadProvider, in the manner of the platform's DownloadManager: it
 * enqueues downloads for its package, reads them and removes them.
 */
public class DdmsClient {

    private final ContentResolver resolver;
    private final String packageName;
    /**
     * Stays false until setAccessAllDownloads(true), so by default only this package's rows are
     * read.
     */
    private boolean allDownloads;

    public DdmsClient(ContentResolver resolver, String packageName) {
        this.resolver = resolver;
        this.packageName = packageName;
    }

    /**
     * With true, query() reads every row, not only those this client's package enqueued (the
     * download list shows them all).
     */
    public void setAccessAllDownloads(boolean accessAll) {
        allDownloads = accessAll;
    }

    /**
     * Adds a waiting row; the provider starts fetching url into path at once. Returns the row id,
     * or -1 when no row could be written.
     */
    public long enqueue(String url, String title, String mimeType, String path) {
        ContentValues values = new ContentValues();
        values.put(DownloadContract.URI, url);
        values.put(DownloadContract.TITLE, title);
        values.put(DownloadContract.DATA, path);
        values.put(DownloadContract.MIME_TYPE, mimeType);
        values.put(DownloadContract.STATUS, DownloadContract.STATUS_PENDING);
        values.put(DownloadContract.VISIBILITY, DownloadContract.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The package filter in query matches on this tag.
        values.put(DownloadContract.PACKAGE, packageName);
        Uri row = resolver.insert(DownloadContract.CONTENT_URI, values);
        // The id is the last path segment of the returned row address, usable with deleteFiles and
        // removeEntries.
        return row == null ? -1 : ContentUris.parseId(row);
    }

    /**
     * The rows, newest first.
     */
    public Cursor query() {
        if (allDownloads) {
            // Sorting by _id descending puts the most recently inserted row first.
            return resolver.query(DownloadContract.CONTENT_URI, null, null, null, "_id DESC");
        }
        // The package goes in as a bound argument rather than being spliced into the selection
        // text.
        return resolver.query(DownloadContract.CONTENT_URI, null, DownloadContract.PACKAGE + " = ?",
                new String[]{packageName}, "_id DESC");
    }

    /**
     * Removes the rows and their files.
     */
    public void deleteFiles(long... ids) {
        for (long id : ids) {
            Uri row = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
            // The path must be read before the row is removed, because it is gone afterwards.
            Cursor cursor = resolver.query(row, new String[]{DownloadContract.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    // A row without a path has no file to delete, but the row itself is still
                    // removed below.
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        new File(cursor.getString(0)).delete();
                    }
                } finally {
                    cursor.close();
                }
            }
            // Runs even when the query gave no cursor.
            resolver.delete(row, null, null);
        }
    }

    /**
     * Removes the rows only; finished files stay on disk.
     */
    public void removeEntries(long... ids) {
        for (long id : ids) {
            // No file lookup happens here, so any file at the row's path is left alone.
            resolver.delete(ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id), null, null);
        }
    }
}
