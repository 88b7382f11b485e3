/*
 * Carries out the chosen entry of the main menu dialog for the current page. The tapped string is
 * compared with labels[0] to labels[7] in order: scroll to top, find in page, save the page, open
 * reader view, share, lock, clear cache, or check the connection. Afterwards the dialog is always
 * hidden and dismissed. Most entries cast the activity's current view to BrowserWebView, so they
 * expect a web page to be showing.
 */
package com.obnovik.speed.activity;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.R;
import com.obnovik.speed.browser.BrowserSettings;
import com.obnovik.speed.utils.ConnectivityUtils;
import com.obnovik.speed.task.PageSaveTask;
import com.obnovik.speed.cache.ShareFlags;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.Toaster;

import java.util.List;

class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ObnoVikActivity activity;
    private final List items;
    private final String[] labels;
    private final SharedPreferences prefs;
    private final AlertDialog dialog;

    MainMenuItemClickListener(ObnoVikActivity activity, List items, String[] labels, SharedPreferences prefs, AlertDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.labels = labels;
        this.prefs = prefs;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String key = (String) items.get(position);
        if (key.equals(labels[0])) {
            BrowserWebView webView = (BrowserWebView) activity.currentView;
            // Animates the web view's scrollY property from its present offset to 0 over the
            // activity's animDuration, giving a smooth scroll to the top instead of a jump.
            ObjectAnimator animator = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
            animator.setDuration(activity.animDuration);
            animator.start();
        } else if (key.equals(labels[1])) {
            ObnoVikActivity.hideKeyboard(activity, activity.urlBar);
            activity.showFindBar();
        } else if (key.equals(labels[2])) {
            BrowserWebView webView = (BrowserWebView) activity.currentView;
            PageSaveTask pageSaveTask = new PageSaveTask(activity, webView);
            pageSaveTask.execute();
        } else if (key.equals(labels[3])) {
            // Reader view starts only when the reader preference holds non-blank text; a null,
            // empty or whitespace-only value shows a toast instead.
            String readerValue = prefs.getString(activity.getString(R.string.key_reader), null);
            if (readerValue != null && !readerValue.trim().isEmpty()) {
                BrowserWebView webView = (BrowserWebView) activity.currentView;
                Intent intent = new Intent(activity, ReadActivity.class);
                // ReadActivity receives the page address under the "URL" extra.
                intent.putExtra("URL", webView.getUrl());
                activity.startActivity(intent);
            } else {
                Toaster.show(activity, R.string.ack_reader);
            }
        } else if (key.equals(labels[4])) {
            // Sharing is allowed only with a network; without one, only a toast is shown.
            if (!activity.hasNetwork()) {
                Toaster.show(activity, R.string.ack_wait);
            } else {
                BrowserWebView webView = (BrowserWebView) activity.currentView;
                ShareFlags.shareText(activity, webView.getTitle(), webView.getUrl());
            }
        } else if (key.equals(labels[5])) {
            // Sets the lock flag in BrowserSettings; no dialog or view change follows here.
            BrowserSettings.setLockOpen(true);
        } else if (key.equals(labels[6])) {
            activity.clearCache();
        } else if (key.equals(labels[7])) {
            ConnectivityUtils.checkConnection(activity.context);
        }
        dialog.hide();
        dialog.dismiss();
    }
}
