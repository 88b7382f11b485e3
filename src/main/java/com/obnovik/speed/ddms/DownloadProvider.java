/*
 * Serves the downloads table through a ContentResolver. Query, update and delete accept both uri
 * forms, with where and whereArgs narrowing a row uri to its _id. Insert accepts only the table
 * uri and starts a DownloadThread for the new row. Writes that touch rows notify the uri, so
 * observers and cursors from query refresh. DownloadThread reports progress through update, so
 * each of its writes reaches the list as well.
 */
package com.obnovik.speed.ddms;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

/**
 * The app's own downloads table at DownloadContract.CONTENT_URI (all rows) and CONTENT_URI/id
 * (one row). Inserting a row starts its download; every change is announced on the row's uri.
 */
public class DownloadProvider extends ContentProvider {

    private static final int DOWNLOADS = 1;
    private static final int DOWNLOAD_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(DownloadContract.AUTHORITY, "downloads", DOWNLOADS);
        MATCHER.addURI(DownloadContract.AUTHORITY, "downloads/#", DOWNLOAD_ID);
    }

    private DownloadDbHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DownloadDbHelper(getContext());
        return true;
    }

    /**
     * Every public entry point passes through here, so an unknown uri fails with
     * IllegalArgumentException before the database is touched.
     */
    private int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return match;
    }

    /** The selection, narrowed to the row when uri names one. */
    private String where(Uri uri, String selection) {
        if (match(uri) == DOWNLOADS) {
            return selection;
        }
        // The row id takes the first placeholder, so whereArgs puts it first. For example,
        // downloads/7 with "status = ?" gives "_id = ? AND (status = ?)".
        return selection == null ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private String[] whereArgs(Uri uri, String[] selectionArgs) {
        if (match(uri) == DOWNLOADS) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        // Continuing the example, the args ["200"] become ["7", "200"].
        args[0] = String.valueOf(ContentUris.parseId(uri));
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(DownloadDbHelper.TABLE, projection,
                where(uri, selection), whereArgs(uri, selectionArgs), null, null, sortOrder);
        // Cursors built here are told of any changes notified on this uri.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return match(uri) == DOWNLOADS ? "vnd.android.cursor.dir/download" : "vnd.android.cursor.item/download";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (match(uri) != DOWNLOADS) {
            throw new IllegalArgumentException("Insert into " + uri);
        }
        long id = helper.getWritableDatabase().insert(DownloadDbHelper.TABLE, null, values);
        // SQLiteDatabase.insert returns -1 on failure; in that case no notification is sent and no
        // download starts.
        if (id < 0) {
            return null;
        }
        Uri row = ContentUris.withAppendedId(DownloadContract.CONTENT_URI, id);
        // The list learns of the new row before its thread starts. Observers of the table uri hear
        // of it when they watch descendants.
        getContext().getContentResolver().notifyChange(row, null);
        new DownloadThread(getContext(), id).start();
        return row;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(DownloadDbHelper.TABLE,
                where(uri, selection), whereArgs(uri, selectionArgs));
        // Nothing is announced when no row matched, so a write that changes nothing does not
        // refresh the list.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(DownloadDbHelper.TABLE, values,
                where(uri, selection), whereArgs(uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }
}
