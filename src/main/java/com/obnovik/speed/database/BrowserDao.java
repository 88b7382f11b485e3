/*
 * Reads and writes the browser's bookmarks, history, visit counts, whitelist domains and hot words
 * in the SQLite database that BrowserDbHelper creates. openDatabase must be called before any
 * other method, because every query and write goes through the database field it sets, and
 * closeDatabase should be called when done. Writes validate their input, trim text, and return
 * false on rejection; a true result only means the row was passed to SQLite. List readers map
 * cursor rows to BrowseRecord or VisitRecord by column position and drop any URL that SiteDao
 * reports as a privacy site. None of the tables has a key, so methods pick rows by URL, TIME,
 * DOMAIN or TITLE values.
 */
package com.obnovik.speed.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class BrowserDao {

    private BrowserDbHelper helper;
    /**
     * Null until openDatabase runs; every insert, update, delete and query below dereferences it.
     */
    private SQLiteDatabase database;
    /**
     * Passed to SiteDao when privacy sites are filtered out of the returned lists.
     */
    private Context context;

    public BrowserDao(Context context) {
        helper = new BrowserDbHelper(context);
        this.context = context;
    }

    /**
     * Reads columns by position, so each query that uses it must select TITLE, URL, TIME in that
     * order.
     */
    private BrowseRecord toBrowseRecord(Cursor cursor) {
        BrowseRecord record = new BrowseRecord();
        record.setTitle(cursor.getString(0));
        record.setUrl(cursor.getString(1));
        record.setTime(cursor.getLong(2));
        return record;
    }

    /**
     * Same positional mapping as toBrowseRecord, plus num at index 3, matching the four-column
     * VISIT projections.
     */
    private VisitRecord toVisitRecord(Cursor cursor) {
        VisitRecord record = new VisitRecord();
        record.setTitle(cursor.getString(0));
        record.setUrl(cursor.getString(1));
        record.setTime(cursor.getLong(2));
        record.setNum(cursor.getInt(3));
        return record;
    }

    public void closeDatabase() {
        // The database field still points at the closed database, so openDatabase must run again
        // before any further call.
        helper.close();
    }

    /**
     * @param isWrite
     *            true openDatabase write ; false openDatabase read
     */
    public void openDatabase(boolean isWrite) {
        if (isWrite) {
            database = helper.getWritableDatabase();
        } else {
            database = helper.getReadableDatabase();
        }
    }

    public boolean insertBookmark(BrowseRecord record) {
        // Rejects a null record, a null or blank title or URL, and a negative time; a time of 0
        // passes.
        if (record == null || record.getTitle() == null
                || record.getTitle().trim().isEmpty()
                || record.getUrl() == null || record.getUrl().trim().isEmpty()
                || record.getTime() < 0) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            // Stores trimmed text, so later URL lookups must trim the same way, as hasBookmark and
            // isBookmarked do.
            values.put("TITLE", record.getTitle().trim());
            values.put("URL", record.getUrl().trim());
            values.put("TIME", record.getTime());
            // There is no duplicate check: saving the same URL twice gives two rows, and
            // deleteBookmark later removes both.
            database.insert("BOOKMARKS", null, values);
            return true;
        }
    }

    public boolean insertVisit(VisitRecord record) {

        // Unlike the other inserts, this also rejects num 0; any other num, even a negative one,
        // passes.
        if (record == null || record.getTitle() == null
                || record.getTitle().trim().isEmpty()
                || record.getUrl() == null || record.getUrl().trim().isEmpty()
                || record.getTime() < 0 || record.getNum() == 0) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("TITLE", record.getTitle().trim());
            values.put("URL", record.getUrl().trim());
            values.put("TIME", record.getTime());
            // The stored count always starts at 1, whatever num the record carries; later counts
            // come only from updateVisitCount.
            values.put("num", 1);
            database.insert("VISIT", null, values);
            return true;
        }
    }

    public boolean insertWhitelistDomain(String domain) {
        if (domain == null || domain.trim().isEmpty()) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("DOMAIN", domain.trim());
            // Duplicate domains are not checked and add extra rows.
            database.insert("WHITELIST", null, values);
            return true;
        }
    }

    public void clearBookmarks() {
        String clear = "DELETE FROM BOOKMARKS";
        database.execSQL(clear);
    }

    public boolean insertHistory(BrowseRecord record) {
        if (record == null || record.getTitle() == null
                || record.getTitle().trim().isEmpty()
                || record.getUrl() == null || record.getUrl().trim().isEmpty()
                || record.getTime() < 0) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("TITLE", record.getTitle().trim());
            values.put("URL", record.getUrl().trim());
            values.put("TIME", record.getTime());
            // Each call adds a row even for a URL already present; getHistoryByUrl later collapses
            // repeats per URL.
            database.insert("HISTORY", null, values);
            return true;
        }
    }

    public boolean updateVisitCount(VisitRecord record) {
        if (record == null || record.getTitle() == null ||
                record.getTitle().trim().isEmpty() ||
                record.getUrl() == null || record.getUrl().trim().isEmpty() ||
                record.getTime() < 0) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            // Writes the caller's num as it is; for example, a record with num 4 sets every VISIT
            // row with that URL to 4, so the caller does the incrementing.
            values.put("num", record.getNum());
            String whereClause = "URL=?";
            // The URL is matched as given, without the trim insertVisit applied when storing it;
            // the title is validated but not written.
            String[] whereArgs = {record.getUrl()};
            database.update("VISIT", values, whereClause, whereArgs);
            return true;
        }
    }

    public boolean insertHotword(String word) {
        boolean result = false;
        if (word == null || word.trim().isEmpty()) {
            result = false;
        } else {
            // hasHotword trims as well, so inserting "cats " after "cats" is treated as a
            // duplicate and returns false.
            if (!hasHotword(word)) {
                ContentValues values = new ContentValues();
                values.put("TITLE", word.trim());
                database.insert("HOTWORDS", null, values);
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    public void clearHistory() {
        String clear = "DELETE FROM HISTORY";
        database.execSQL(clear);
    }

    public void clearHotwords() {
        // A null where clause deletes every row, the same effect as the DELETE statements used for
        // the other tables.
        database.delete("HOTWORDS", null, null);
    }

    public boolean updateBookmark(BrowseRecord record) {
        if (record == null || record.getTitle() == null
                || record.getTitle().trim().isEmpty()
                || record.getUrl() == null || record.getUrl().trim().isEmpty()
                || record.getTime() < 0) {
            return false;
        } else {
            ContentValues values = new ContentValues();
            values.put("TITLE", record.getTitle().trim());
            values.put("URL", record.getUrl().trim());
            values.put("TIME", record.getTime());
            // TIME acts as the bookmark's identity: rows with the record's time get the new title
            // and URL, and TIME is rewritten to the same value. For example, time 42 updates every
            // bookmark saved at 42, while a record whose time has changed matches nothing.
            String whereClause = "TIME=?";
            String[] whereArgs = {record.getTime() + ""};
            database.update("BOOKMARKS", values, whereClause, whereArgs);
            return true;
        }
    }

    public boolean hasBookmark(String url) {
        boolean bookmark = false;
        if (url == null || url.trim().isEmpty()) {
            bookmark = false;
        } else {
            String table = "BOOKMARKS";
            String where = "URL=?";
            String[] whereArgs = {url.trim()};
            String group = null;
            String having = null;
            String order = null;
            // Any row for the trimmed URL is enough; only the URL column is fetched.
            Cursor cursor = database.query(table, new String[]{"URL"}, where, whereArgs, group, having, order);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    bookmark = true;
                } else {
                    bookmark = false;
                }
                cursor.close();
            }
        }
        return bookmark;
    }

    public void clearWhitelist() {
        String clear = "DELETE FROM WHITELIST";
        database.execSQL(clear);
    }

    /**
     * Same lookup as hasBookmark, but it takes the URL from a record.
     */
    public boolean isBookmarked(BrowseRecord record) {
        if (record == null || record.getUrl() == null
                || record.getUrl().trim().isEmpty()) {
            return false;
        } else {
            boolean bookmark = false;
            String table = "BOOKMARKS";
            String where = "URL=?";
            String[] whereArgs = {record.getUrl().trim()};
            String group = null;
            String having = null;
            String order = null;
            Cursor cursor = database.query(table, new String[]{"URL"}, where, whereArgs, group, having, order);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    bookmark = true;
                } else {
                    bookmark = false;
                }
                cursor.close();
            }
            return bookmark;
        }
    }

    public boolean isWhitelisted(String domain) {
        if (domain == null || domain.trim().isEmpty()) {
            return false;
        } else {
            boolean whitelisted = false;
            String table = "WHITELIST";
            // Exact match on the trimmed domain; a subdomain of a listed domain does not match.
            String where = "DOMAIN=?";
            String[] whereArgs = {domain.trim()};
            String group = null;
            String having = null;
            String order = null;
            Cursor cursor = database.query(table, new String[]{"DOMAIN"}, where, whereArgs, group, having, order);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    whitelisted = true;
                }
                cursor.close();
            }
            return whitelisted;
        }
    }

    public List getBookmarks() {
        List bookmarks = new ArrayList();
        String table = "BOOKMARKS";

        String group = null;
        String having = null;
        // Newest first.
        String order = "TIME desc";
        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME"}, null, null, group, having, order);
        if (cursor != null) {
            // On an empty cursor isAfterLast is already true, so the loop does not run and the
            // list stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BrowseRecord bean = toBrowseRecord(cursor);
                // Filtering happens after the query, so the list can be shorter than the table.
                if (!SiteDao.getInstance().isPrivacySite(context, bean.getUrl())) {
                    bookmarks.add(bean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return bookmarks;
    }

    public boolean deleteBookmark(BrowseRecord record) {
        if (record == null || record.getUrl() == null
                || record.getUrl().trim().isEmpty()) {
            return false;
        } else {
            String sql = "DELETE FROM BOOKMARKS WHERE URL = ?";
            database.execSQL(sql, new Object[]{record.getUrl().trim()});
            return true;
        }
    }

    public boolean hasHotword(String word) {
        boolean hotwords = false;
        if (word == null || word.trim().isEmpty()) {
            hotwords = false;
        } else {
            String table = "HOTWORDS";
            String where = "TITLE=?";
            String[] whereArgs = {word.trim()};
            String group = null;
            String having = null;
            String order = null;
            Cursor cursor = database.query(table, new String[]{"TITLE"}, where, whereArgs, group, having, order);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    hotwords = true;
                } else {
                    hotwords = false;
                }
                cursor.close();
            }
        }
        return hotwords;
    }

    public List getRecentHistory() {
        String table = "HISTORY";

        String group = null;
        String having = null;
        String order = "TIME desc";
        // Offset 0, at most 6 rows; privacy sites are removed after this limit, so for example 6
        // rows with 2 private sites yield 4 entries.
        String limit = "0,6";
        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME"}, null, null, group, having, order, limit);
        List history = new ArrayList();
        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BrowseRecord bean = toBrowseRecord(cursor);
                if (!SiteDao.getInstance().isPrivacySite(context, bean.getUrl())) {
                    history.add(bean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return history;
    }

    public boolean deleteHistory(BrowseRecord record) {
        // A time of 0 or below is rejected; the time alone selects rows, so every history entry
        // sharing that time is deleted.
        if (record == null || record.getTime() <= 0) {
            return false;
        } else {
            String sql = "DELETE FROM HISTORY WHERE TIME = " + record.getTime();
            database.execSQL(sql);
            return true;
        }
    }

    /**
     * Same effect as deleteBookmark, but it takes the URL directly; every row with that URL is
     * removed.
     */
    public boolean deleteBookmarkByUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return false;
        } else {
            String sql = "DELETE FROM BOOKMARKS WHERE URL = ?";
            database.execSQL(sql, new Object[]{url.trim()});
            return true;
        }
    }

    public List getHistory() {
        List history = new ArrayList();

        String table = "HISTORY";

        String group = null;
        String having = null;
        String order = "TIME desc";
        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME"}, null, null, group, having, order);
        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BrowseRecord bean = toBrowseRecord(cursor);
                if (!SiteDao.getInstance().isPrivacySite(context, bean.getUrl())) {
                    history.add(bean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return history;
    }

    public boolean deleteWhitelistDomain(String domain) {
        if (domain == null || domain.trim().isEmpty()) {
            return false;
        } else {
            String sql = "DELETE FROM WHITELIST WHERE DOMAIN = ?";
            database.execSQL(sql, new Object[]{domain.trim()});
            return true;
        }
    }

    public List getVisits() {

        List visits = new ArrayList();

        String table = "VISIT";

        String group = null;
        String where = null;
        String[] whereArgs = null;
        String having = null;
        // Highest visit count first.
        String order = "num desc";
        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME", "num"}, where, whereArgs, group, having, order);

        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                VisitRecord bean = toVisitRecord(cursor);
                if (!SiteDao.getInstance().isPrivacySite(context, bean.getUrl())) {
                    visits.add(bean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return visits;
    }

    public List getTopVisits() {

        List visits = new ArrayList();


        String table = "VISIT";

        String group = null;
        String where = null;
        String[] whereArgs = null;
        String having = null;
        String order = "num desc";
        // The top 5 by count are taken before privacy filtering, so fewer than 5 may be returned.
        String limit = "0,5";

        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME", "num"}, where, whereArgs, group, having, order, limit);

        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                VisitRecord bean = toVisitRecord(cursor);
                if (!SiteDao.getInstance().isPrivacySite(context, bean.getUrl())) {
                    visits.add(bean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return visits;
    }

    public List getHistoryByUrl() {
        List history = new ArrayList();
        String table = "HISTORY";

        String where = null;
        String[] whereArgs = null;
        // One row per URL; SQLite fills the bare TITLE and TIME columns from one row of each
        // group, and TIME desc orders those groups.
        String groupBy = "URL";
        String having = null;
        String order = "TIME desc";

        Cursor cursor = database.query(table, new String[]{"TITLE", "URL", "TIME"}, where, whereArgs, groupBy, having, order);
        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BrowseRecord bean = toBrowseRecord(cursor);
                if (!SiteDao.getInstance().isPrivacySite(context, bean.getUrl())) {
                    history.add(bean);
                }
                cursor.moveToNext();
            }
            cursor.close();
        }
        return history;
    }

    public List getWhitelistDomains() {
        List domains = new ArrayList();
        String table = "WHITELIST";

        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        // Ascending by domain; results are plain Strings and are not passed through the privacy
        // filter.
        String order = "DOMAIN";
        Cursor cursor = database.query(table, new String[]{"DOMAIN"}, where, whereArgs, groupBy, having, order);
        if (cursor != null) {

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                domains.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        }
        return domains;
    }

    public List getHotwords() {
        List hotwords = new ArrayList();
        String table = "HOTWORDS";

        String where = null;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String order = "TITLE";
        Cursor cursor = database.query(table, new String[]{"TITLE"}, where, whereArgs, groupBy, having, order);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                BrowseRecord bean = new BrowseRecord();
                bean.setTitle(cursor.getString(0));
                // A hot word has no URL of its own, so the word is reused as url, isUrl false
                // marks the entry as not a URL, and time stays 0.
                bean.setUrl(bean.getTitle());
                bean.setIsUrl(false);
                hotwords.add(bean);
                cursor.moveToNext();
            }
            cursor.close();
        }

        return hotwords;

    }

}
