/*
 * Passes the long-pressed position, together with the adapter and the entry list, to
 * ObnoVikActivity.showRecordMenu.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.view.RecordAdapter;

import java.util.List;

/**
 * A long press on a bookmark or history row opens that row's menu.
 */
class RecordLongClickListener implements AdapterView.OnItemLongClickListener {
    final ObnoVikActivity activity;
    private final RecordAdapter adapter;
    private final List entries;

    RecordLongClickListener(ObnoVikActivity activity, RecordAdapter adapter, List entries) {
        this.activity = activity;
        this.adapter = adapter;
        this.entries = entries;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showRecordMenu(adapter, entries, position);
        // Returning true consumes the press, so no ordinary item click follows it.
        return true;
    }
}
