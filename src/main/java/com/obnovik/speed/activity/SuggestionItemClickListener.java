/*
 * Opens the address of a tapped suggestion. The row's HistoryEntry url is written into the address
 * bar as HTML-converted spannable text, and the cursor is placed at its end. The page is then
 * opened and the keyboard hidden.
 */
package com.obnovik.speed.activity;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.view.HistoryEntry;

class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    final ObnoVikActivity activity;

    SuggestionItemClickListener(ObnoVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HistoryEntry currentItem = (HistoryEntry) parent.getItemAtPosition(position);
        String url = currentItem.getUrl();
        activity.urlBar.setText(Html.fromHtml(CleanTasks.toHtml(url)), TextView.BufferType.SPANNABLE);
        activity.urlBar.setSelection(url.length());
        // The url is opened as taken from the entry, not as re-read from the address bar.
        ObnoVikActivity.openUrl(activity, url);
        ObnoVikActivity.hideKeyboard(activity, activity.urlBar);
    }
}
