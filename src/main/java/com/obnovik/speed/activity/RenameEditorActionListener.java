/*
 * Saves a new bookmark title when the rename dialog's input sends the done action. It trims the
 * text and refuses empty input with a toast. Otherwise it writes the title through BrowserDao,
 * refreshes the adapter, hides the keyboard, and closes the dialog after dismissDelay.
 */
package com.obnovik.speed.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.view.RecordAdapter;
import com.obnovik.speed.view.Toaster;

class RenameEditorActionListener implements TextView.OnEditorActionListener {
    final ObnoVikActivity activity;
    private final EditText input;
    private final BrowseRecord bookmark;
    private final RecordAdapter adapter;
    private final AlertDialog dialog;

    RenameEditorActionListener(ObnoVikActivity activity, EditText input, BrowseRecord bookmark, RecordAdapter adapter, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.bookmark = bookmark;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    /**
     * delete holds the editor action id. Only IME_ACTION_DONE is acted on; every other action
     * returns false untouched.
     */
    @Override
    public boolean onEditorAction(TextView view, int delete, KeyEvent event) {
        boolean handled = false;
        if (delete == EditorInfo.IME_ACTION_DONE) {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                Toaster.show(activity, R.string.err_search);
                handled = true;
            } else {
                BrowserDao browserDao = new BrowserDao(activity);
                browserDao.openDatabase(true);
                // The record is changed in place before the update, so the stored row and this
                // object carry the same title.
                bookmark.setTitle(text);
                browserDao.updateBookmark(bookmark);
                browserDao.closeDatabase();
                adapter.notifyDataSetChanged();
                ObnoVikActivity.hideKeyboard(activity, input);
                // The dialog is closed later, after activity.dismissDelay milliseconds, by a
                // posted DismissDialogRunnable.
                new Handler().postDelayed(new DismissDialogRunnable(this, dialog), activity.dismissDelay);
            }
        }
        return handled;
    }
}
