/*
 * Creates the SQLite file downloads.db, at schema version 1, holding the single downloads table
 * that DownloadProvider reads and writes.
 */
package com.obnovik.speed.ddms;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind DownloadProvider: one row per download.
 */
class DownloadDbHelper extends SQLiteOpenHelper {

    static final String TABLE = "downloads";

    DownloadDbHelper(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // total_bytes starts at -1, which the list shows as an unknown size with an indeterminate
        // bar; current_bytes starts at 0.
        db.execSQL("create table if not exists " + TABLE + " (_id INTEGER primary key autoincrement,"
                + " uri TEXT, title TEXT, _data TEXT, mimetype TEXT, status INTEGER, visibility INTEGER,"
                + " total_bytes INTEGER default -1, current_bytes INTEGER default 0, notificationpackage TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reruns the create statement; because of "if not exists", an existing table keeps its
        // rows.
        onCreate(db);
    }
}
