/*
 * Defines url_list.db version 1 with two tables of the same shape, common_url and error_url, each
 * holding a URL, its md5 key, a count and a typeurl.
 */
package com.obnovik.speed.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 网址库数据库操作
 */
public class UrlListDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "url_list.db";
    public static final int VERSION = 1;

    public UrlListDbHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String create = "create table if not exists common_url (_id INTEGER primary key autoincrement, url TEXT,md5 TEXT,count INTEGER,typeurl TEXT)";
        db.execSQL(create);

        create = "create table if not exists error_url (_id INTEGER primary key autoincrement, url TEXT,md5 TEXT,count INTEGER,typeurl TEXT)";
        db.execSQL(create);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Re-running onCreate leaves existing tables and rows untouched and only creates missing
        // ones.
        onCreate(db);
    }

}
