/*
 * Opens a tapped record row: the tap position picks the BrowseRecord from the given list, and
 * ObnoVikActivity.loadUrl loads that record's URL. The list must be the one the adapter shows.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.database.BrowseRecord;

import java.util.List;

class RecordItemClickListener implements AdapterView.OnItemClickListener {

    final ObnoVikActivity activity;
    private final List items;

    RecordItemClickListener(ObnoVikActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes items directly, so the list must match the adapter's order; the
        // record's URL is then loaded.
        BrowseRecord item = (BrowseRecord) items.get(position);
        activity.loadUrl(item.getUrl());
    }
}
