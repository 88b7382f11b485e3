/*
 * Reads and writes two tables, website and privacySite, through WebsiteDbHelper, reached through a
 * lazily created singleton. Every method that touches the database is synchronized on that
 * singleton, opens its own helper and writable database, and closes the cursor, database and
 * helper in finally. Saves are upserts keyed on url, while deletes need both title and url to
 * match. Private sites also store a shortened host from getShortUrl, and isPrivacySite matches on
 * that shortened host rather than the full url.
 */
package com.obnovik.speed.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.obnovik.speed.cache.Logger;
import com.obnovik.speed.model.Site;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SiteDao {

	private static SiteDao instance;

	/**
	 * Static synchronized, so two threads asking at once still share one instance. The
	 * synchronized instance methods below all lock that instance, so database calls run one at a
	 * time.
	 */
	public static synchronized SiteDao getInstance() {

		if (instance == null) {
			instance = new SiteDao();
		}

		return instance;
	}

	/**
	 * 得到短网址
	 */
	public String getShortUrl(String url) {
		URL address = null;
		try {
			address = new URL(url);
			String domain = address.getHost();

			Logger.logInfo("debug", "host: " + domain);

			// split takes a regular expression, hence the escaped dot.
			String[] domainName = domain.split("\\.");
			if (domainName != null && domainName.length >= 2) {
				String shortUrl = domainName[domainName.length - 2] + "." + domainName[domainName.length - 1];
				Logger.logInfo("debug", "shortUrl: " + shortUrl);
				return shortUrl;
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		return url;
	}

	public synchronized ArrayList getWebsites(Context context) {

		ArrayList websiteArr = new ArrayList();

		Site site = new Site();

		SQLiteDatabase db = null;
		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from website", null);
		try {
			if (null != c) {
				while (c.moveToNext()) {
					site = new Site();
					// Rows from the website table always come back marked checked. getPrivacySites
					// leaves checked at the Site default.
					site.checked = true;
					site.url = c.getString(c.getColumnIndex("url"));
					site.title = c.getString(c.getColumnIndex("title"));
					websiteArr.add(site);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}

		return websiteArr;
	}

	public synchronized void saveWebsite(Context context, BrowseRecord site) {

		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		try {
			// If any row has this url, every row with it gets the new title. Otherwise a new row
			// is inserted, so saving one url twice keeps a single row holding the later title.
			cursor = db.rawQuery("select * from website where url=? ", new String[]{site.getUrl()});

			if (cursor != null && cursor.getCount() > 0) {
				String update = "update website set title=? where url=?";
				db.execSQL(update, new Object[]{site.getTitle(), site.getUrl()});
			} else {
				String insert = "insert into website (title,url) values(?,?)";
				db.execSQL(insert, new Object[]{site.getTitle(), site.getUrl()});
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}
	}

	public synchronized void deleteWebsite(Context context, String title, String url) {

		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {
			// Both columns must match, so a row with this url but a different stored title is not
			// removed.
			String deleteSql = "delete from website where title=? and url=?";
			db.execSQL(deleteSql, new Object[]{title, url});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}
	}

	/**
	 * 判断是否是私密网址
	 */
	public synchronized boolean isPrivacySite(Context context, String url) {
		boolean isIn = false;

		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		Cursor cursor = null;
		try {

			cursor = db.rawQuery("select * from privacySite where shortUrl=? ", new String[]{getShortUrl(url)});

			// This return still runs the finally block, so the database and helper are closed.
			if (cursor == null)
				return false;

			if (cursor.getCount() > 0) {

				isIn = true;
			} else {
				isIn = false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}

		return isIn;
	}

	/**
	 * 获取私密网址列表
	 */
	public synchronized ArrayList getPrivacySites(Context context) {

		ArrayList websiteArr = new ArrayList();

		Site site;

		SQLiteDatabase db = null;
		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from privacySite", null);
		try {
			if (null != c) {
				while (c.moveToNext()) {
					site = new Site();
					site.url = c.getString(c.getColumnIndex("url"));
					site.title = c.getString(c.getColumnIndex("title"));
					websiteArr.add(site);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}

		return websiteArr;
	}

	public synchronized void savePrivacySite(Context context, BrowseRecord site) {

		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from privacySite where url=? ", new String[]{site.getUrl()});

			// Same upsert as saveWebsite. shortUrl is written only on insert, and since it comes
			// from the url it already matches on update.
			if (cursor != null && cursor.getCount() > 0) {
				String update = "update privacySite set title=? where url=?";
				db.execSQL(update, new Object[]{site.getTitle(), site.getUrl()});
			} else {
				String insert = "insert into privacySite (title,url,shortUrl) values(?,?,?)";
				db.execSQL(insert, new Object[]{site.getTitle(), site.getUrl(), getShortUrl(site.getUrl())});
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}
	}

	public synchronized void deletePrivacySite(Context context, String title, String url) {

		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();

		try {
			// Same rule as deleteWebsite: title and url must both match.
			String deleteSql = "delete from privacySite where title=? and url=?";
			db.execSQL(deleteSql, new Object[]{title, url});
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}
	}

	/**
	 * Returns plain url strings for exact contains checks. The add and label screens use them to
	 * tick rows already saved.
	 */
	public synchronized ArrayList getWebsiteUrls(Context context) {

		ArrayList websiteArr = new ArrayList();

		SQLiteDatabase db = null;
		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from website", null);
		try {
			if (null != c) {
				while (c.moveToNext()) {
					websiteArr.add(c.getString(c.getColumnIndex("url")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}

		return websiteArr;
	}

	/**
	 * Same as getWebsiteUrls, but reads the privacySite table.
	 */
	public synchronized ArrayList getPrivacyUrls(Context context) {

		ArrayList websiteArr = new ArrayList();

		SQLiteDatabase db = null;
		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		db = helper.getWritableDatabase();
		Cursor c = db.rawQuery("select * from privacySite", null);
		try {
			if (null != c) {
				while (c.moveToNext()) {
					websiteArr.add(c.getString(c.getColumnIndex("url")));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}

		return websiteArr;
	}

	/**
	 * Empties the website table only. privacySite is left untouched.
	 */
	public synchronized void clearWebsites(Context context) {

		WebsiteDbHelper helper = new WebsiteDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			String deleteSql = "delete from website";
			db.execSQL(deleteSql);

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			if (helper != null)
				helper.close();
		}
	}
}
