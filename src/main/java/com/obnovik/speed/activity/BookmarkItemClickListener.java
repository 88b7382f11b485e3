/*
 * Acts on a choice from the long-press menu of one bookmark or history row. The tapped menu string
 * is matched against labels[0] to labels[4] in order: open in a new tab, open externally, share,
 * rename, or delete. Whatever was chosen, the menu dialog is then hidden and dismissed.
 */
package com.obnovik.speed.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.view.RecordAdapter;
import com.obnovik.speed.view.Toaster;

import java.util.List;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final ObnoVikActivity activity;
    /**
     * Menu strings in the order the dialog shows them; the tapped menu position indexes this list,
     * not labels.
     */
    private final List items;
    private final String[] labels;
    private final BrowseRecord bookmark;
    private final RecordAdapter adapter;
    private final List entries;
    /**
     * Row in entries that the menu was opened for, kept apart from the position passed to
     * onItemClick, which is the menu row.
     */
    private final int position;
    private final AlertDialog dialog;

    BookmarkItemClickListener(ObnoVikActivity activity, List items, String[] labels, BrowseRecord bookmark, RecordAdapter adapter, List entries, int position, AlertDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.labels = labels;
        this.bookmark = bookmark;
        this.adapter = adapter;
        this.entries = entries;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here position is the tapped menu item; the record's own row comes from this.position.
        String string = (String) items.get(position);
        if (string.equals(labels[0])) {
            ObnoVikActivity.openWebTab(activity, activity.getString(R.string.action_bookmarks), bookmark.getUrl(), false, null);
            Toaster.show(activity, R.string.action_new_tab_regular);
        } else if (string.equals(labels[1])) {
            CleanTasks.openExternal(activity, bookmark.getUrl());
        } else if (string.equals(labels[2])) {
            ShareFlags.shareText(activity, bookmark.getTitle(), bookmark.getUrl());
        } else if (string.equals(labels[3])) {
            activity.showRenameDialog(this.adapter, this.entries, this.position);
        } else if (string.equals(labels[4])) {
            BrowserDao browserDao = new BrowserDao(activity);
            browserDao.openDatabase(true);
            // The current page type picks the table: 256 removes a bookmark and 257 a history
            // entry. Any other type deletes nothing in the database, yet the row below is still
            // removed from the list.
            if (activity.currentView.getPageType() == 256) {
                browserDao.deleteBookmark(bookmark);
            } else if (activity.currentView.getPageType() == 257) {
                browserDao.deleteHistory(bookmark);
            }
            browserDao.closeDatabase();
            // Removing the in-memory row and notifying the adapter keeps the list in step with the
            // database without reloading it.
            entries.remove(this.position);
            adapter.notifyDataSetChanged();
            activity.refreshBookmarks();
            activity.updateInputBox();
            Toaster.show(activity, R.string.message_delete_items);
        }
        dialog.hide();
        dialog.dismiss();
    }
}
