/*
 * Searches HistoryAdapter.entries for entries whose title or URL contains the query, sorts the
 * matches by where the match starts, and hands the list to the adapter to display.
 */
package com.obnovik.speed.view;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class HistoryFilter extends Filter {
    final HistoryAdapter adapter;

    HistoryFilter(HistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence str) {
        FilterResults results;

        // A null query returns results with null values, so publishResults keeps the current
        // filtered list and only notifies.
        if (str == null) {
            results = new FilterResults();
            return results;
        }

        // This runs off the UI thread: matches go to a new list, which publishResults shows.
        List matches = new ArrayList();

        for (Iterator it = adapter.entries.iterator(); it.hasNext(); ) {
            HistoryEntry entry = (HistoryEntry) it.next();

            // Matching is case-sensitive. The title's match index is used when the title matches,
            // otherwise the URL's; for the query "ex", the title "next" gives position 1.
            if (entry.getTitle().contains(str) || entry.getDisplayUrl().contains(str)) {
                if (entry.getTitle().contains(str))
                    entry.setMatchPosition(entry.getTitle().indexOf(str.toString()));
                else if (entry.getDisplayUrl().contains(str))
                    entry.setMatchPosition(entry.getDisplayUrl().indexOf(str.toString()));

                matches.add(entry);
            }
        }

        // Earlier matches come first.
        Collections.sort(matches, new MatchPositionComparator(this));
        results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence str, FilterResults results) {
        if (results.values != null) {
            adapter.filteredEntries = (List) results.values;
        }
        adapter.notifyDataSetChanged();
    }
}
