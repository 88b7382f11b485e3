/*
 * Toggles a bookmark for the page shown in ObnoVikActivity. A page with no address or title is
 * refused with a toast. Otherwise the URL is looked up in a writable database connection and
 * either deleted or inserted. The activity then redraws the bookmark button and the toolbar from
 * the new state.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.Toaster;

class BookmarkToggleClickListener implements View.OnClickListener {

    final ObnoVikActivity activity;

    BookmarkToggleClickListener(ObnoVikActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // hasCurrentPage is false for native pages and for web pages whose URL or title is still
        // empty. This guarantees the cast below meets a BrowserWebView.
        if (!activity.hasCurrentPage()) {
            Toaster.show(activity, R.string.cannot_bookmark);
            return;
        }
        // Assumes hasCurrentPage implies currentView is a BrowserWebView.
        BrowserWebView page = (BrowserWebView) activity.currentView;
        String title = page.getTitle();
        String url = page.getUrl();
        BrowserDao dao = new BrowserDao(activity);
        // Opened writable (true) because the toggle may insert or delete. refreshBookmarkState
        // later opens its own read-only connection.
        dao.openDatabase(true);
        // toggle the bookmark
        if (dao.hasBookmark(url)) {
            dao.deleteBookmarkByUrl(url);
            Toaster.show(activity, R.string.page_bookmarked_rem);
        } else {
            // New bookmarks are stamped with the current time in milliseconds.
            dao.insertBookmark(new BrowseRecord(title, url, System.currentTimeMillis()));
            Toaster.show(activity, R.string.page_bookmarked);
        }
        // Both toggle branches reach this point, so the database is closed before the bookmark
        // state and toolbar are refreshed.
        dao.closeDatabase();
        // The button's selected state and text are read back from the database rather than set
        // here, so they match what was stored.
        activity.refreshBookmarkState();
        activity.refreshToolbar();
    }
}
