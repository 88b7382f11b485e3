/*
 * Defines website.db version 2 with a website table and a privacySite table, which also stores a
 * shortUrl; both tables keep a title, a url and an icon blob.
 */
package com.obnovik.speed.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WebsiteDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "website.db";
	public static final int VERSION = 2;

	public WebsiteDbHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String create = "create table if not exists website (_id INTEGER primary key autoincrement, title TEXT,url TEXT,icon BLOB)";
		db.execSQL(create);

		create = "create table if not exists privacySite (_id INTEGER primary key autoincrement, title TEXT,url TEXT,shortUrl TEXT,icon BLOB)";
		db.execSQL(create);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade only creates missing tables; existing ones keep their columns and rows.
		onCreate(db);
	}

}
