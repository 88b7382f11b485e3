/*
 * Validates and adds a typed URL to the allowed list. Blank, malformed or already whitelisted
 * input ends with a toast; otherwise the URL becomes an ad-blocker user rule and is put first in
 * the activity's list.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.widget.EditText;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.AdBlocker;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.database.BrowserDao;
import com.obnovik.speed.view.Toaster;

class AddUrlClickListener implements View.OnClickListener {

    final LegalURLActivity activity;
    private final EditText urlInput;

    AddUrlClickListener(LegalURLActivity activity, EditText urlInput) {
        this.activity = activity;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View v) {
        String url = urlInput.getText().toString().trim();
        // blank
        if (url.isEmpty()) {
            Toaster.show(activity, R.string.blank);
            return;
        }
        // url match
        if (!CleanTasks.isValidUrl(url)) {
            Toaster.show(activity, R.string.legal_add_invalid_pattern);
            return;
        }
        // Every return after this point closes the database first, so a new early exit must do the
        // same.
        BrowserDao dao = new BrowserDao(activity);
        dao.openDatabase(true);
        // guard against duplicates
        if (dao.isWhitelisted(url)) {
            Toaster.show(activity, R.string.already_legal_url);
            dao.closeDatabase();
            return;
        }
        // persist to ad blocker
        AdBlocker adBlocker = new AdBlocker(activity);
        adBlocker.addUserRule(url.trim());
        // update ui
        activity.urls.add(0, url.trim());
        activity.adapter.notifyDataSetChanged();
        Toaster.show(activity, R.string.legal_add_success);
        dao.closeDatabase();
    }
}
