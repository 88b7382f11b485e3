package com.obnovik.speed.view;

import android.widget.Filter;

import java.util.Collections;
import java.util.Iterator;

/**
 * Matches query substrings case-sensitively in title or url, and orders hits by the index of the
 * match.
 */
class HistoryFilter extends Filter {
    final HistoryAdapter adapter;

    HistoryFilter(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence str) {
        FilterResults results;

        // A null query returns empty results and leaves the previous list in place.
        if (str == null) {
            results = new FilterResults();
            return results;
        }

        // The shared list is rebuilt in place, and results.values points at that same list.
        adapter.filteredEntries.clear();

        for (Iterator it = adapter.entries.iterator(); it.hasNext(); ) {
            HistoryEntry entry = (HistoryEntry) it.next();

            if (entry.getTitle().contains(str) || entry.getDisplayUrl().contains(str)) {
                // A title match wins, and the position is the index in the string that matched,
                // e.g. "news" in "daily news" gives 6.
                if (entry.getTitle().contains(str))
                    entry.setMatchPosition(entry.getTitle().indexOf(str.toString()));
                else if (entry.getDisplayUrl().contains(str))
                    entry.setMatchPosition(entry.getDisplayUrl().indexOf(str.toString()));

                adapter.filteredEntries.add(entry);
            }
        }

        Collections.sort(adapter.filteredEntries, new MatchPositionComparator(this));
        results = new FilterResults();
        results.values = adapter.filteredEntries;
        results.count = adapter.filteredEntries.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence str, FilterResults results) {
        adapter.notifyDataSetChanged();
    }
}
