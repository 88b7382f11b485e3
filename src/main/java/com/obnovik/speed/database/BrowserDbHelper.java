/*
 * Creates the five tables of Ninja3.db (BOOKMARKS, HISTORY, WHITELIST, HOTWORDS and VISIT) without
 * primary keys or constraints, so duplicate rows are allowed.
 */
package com.obnovik.speed.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BrowserDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "Ninja3.db";
	private static final int DB_VERSION = 2;

	public BrowserDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String create = "CREATE TABLE IF NOT EXISTS BOOKMARKS ( TITLE text, URL text, TIME integer)";
		db.execSQL(create);
		create = "CREATE TABLE IF NOT EXISTS HISTORY ( TITLE text, URL text, TIME integer)";
		db.execSQL(create);
		create = "CREATE TABLE IF NOT EXISTS WHITELIST ( DOMAIN text)";
		db.execSQL(create);
		create = "CREATE TABLE IF NOT EXISTS HOTWORDS ( TITLE text)";
		db.execSQL(create);
		// The declared type num gives this column NUMERIC affinity under SQLite's rules.
		create = "CREATE TABLE IF NOT EXISTS VISIT ( TITLE text, URL text, TIME integer, num num)";
		db.execSQL(create);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Because of IF NOT EXISTS, existing tables and rows are kept, and an upgrade only adds
		// tables that are missing.
		onCreate(db);
	}

}
