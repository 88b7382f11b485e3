/*
 * Counts how often URLs are recorded, in two tables of url_list.db: one for error URLs and one for
 * common URLs with a type, each keyed by the URL's value from Md5Util.md5. getInstance lazily
 * creates one shared instance, and every method on it is synchronized, so calls through it run one
 * at a time. Each method opens its own UrlListDbHelper and writable database and closes both in a
 * finally block, so no connection is held between calls. SQL errors while recording or clearing
 * are printed and swallowed, so the caller gets no failure result.
 */
package com.obnovik.speed.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obnovik.speed.utils.Md5Util;

import java.util.ArrayList;

public class UrlListStore {
    private static UrlListStore instance;

    /**
     * Synchronized on the class, so two threads cannot each create an instance.
     */
    public synchronized static UrlListStore getInstance() {
        if (instance == null) {
            instance = new UrlListStore();
        }
        return instance;
    }


    /**
     * 存储错误网址
     * @param context
     * @param url
     */
    public synchronized void recordErrorUrl(Context context, String url) {
        UrlListDbHelper helper = new UrlListDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        int queryCount = 0;
        try {
            // The hash, not the URL text, is what the lookup and the update match on.
            String md5 = Md5Util.md5(url);
            cursor = db.rawQuery("select * from error_url where md5=? ", new String[]{md5});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Read-then-write increment: a stored count of 2 becomes 3, and method
                // synchronization stops two calls through this instance from both reading 2.
                queryCount = cursor.getInt(cursor.getColumnIndex("count")) + 1;
                db.execSQL("update error_url set count=? where md5=?", new Object[]{queryCount, md5});
            } else {
                // A first sighting inserts count 1; typeurl is left null in this table.
                db.execSQL("insert into error_url (url,md5,count) values(?,?,?)", new Object[]{url, md5, 1});
            }
        } catch (SQLException e) {

            // Only SQLException is caught; other exceptions propagate after the finally block has
            // closed everything.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            helper.close();
        }


    }

    /**
     * 记录常用网址
     *
     * @param context
     * @param url
     * @param type
     */
    public synchronized void recordCommonUrl(Context context, String url, String type) {
        UrlListDbHelper helper = new UrlListDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = null;
        int queryCount = 0;
        try {
            String md5 = Md5Util.md5(url);
            cursor = db.rawQuery("select * from common_url where md5=? ", new String[]{md5});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                queryCount = cursor.getInt(cursor.getColumnIndex("count")) + 1;
                db.execSQL("update common_url set count=? where md5=?", new Object[]{queryCount, md5});
            } else {
                // The type is stored only on this first insert; later calls for the same URL raise
                // the count but never change typeurl.
                db.execSQL("insert into common_url (url,md5,count,typeurl) values(?,?,?,?)", new Object[]{url, md5, 1, type});
            }
        } catch (SQLException e) {

            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            helper.close();
        }
    }

    public synchronized ArrayList getErrorUrls(Context context) {
        // Returns UrlRecord items in table order, with typeUrl left unset.
        ArrayList<UrlRecord> data = new ArrayList<>();
        UrlListDbHelper helper = new UrlListDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from error_url", null);
        try {
            if (cursor != null) {
                // A fresh cursor sits before the first row, so moveToNext visits every row, and an
                // empty table gives an empty list.
                while (cursor.moveToNext()) {
                    UrlRecord record = new UrlRecord();
                    record.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    record.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
                    record.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                    data.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            helper.close();

        }

        return data;
    }

    public synchronized ArrayList getCommonUrls(Context context) {
        ArrayList<UrlRecord> data = new ArrayList<>();
        UrlListDbHelper helper = new UrlListDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from common_url", null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    UrlRecord record = new UrlRecord();
                    record.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                    record.setMd5(cursor.getString(cursor.getColumnIndex("md5")));
                    record.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                    // Unlike getErrorUrls, this also fills in the type.
                    record.setTypeUrl(cursor.getString(cursor.getColumnIndex("typeurl")));
                    data.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
            helper.close();

        }

        return data;
    }

    public synchronized void clearCommonUrls(Context context) {
        UrlListDbHelper helper = new UrlListDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // Removes every row; AUTOINCREMENT ids continue from the previous maximum rather than
            // restarting.
            db.execSQL("delete from common_url", new Object[0]);
        } catch (SQLException e) {

            e.printStackTrace();
        } finally {

            db.close();
            helper.close();
        }

    }

    public synchronized void clearErrorUrls(Context context) {
        UrlListDbHelper helper = new UrlListDbHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            db.execSQL("delete from error_url", new Object[0]);
        } catch (SQLException e) {

            e.printStackTrace();
        } finally {
            db.close();
            helper.close();
        }

    }
}
