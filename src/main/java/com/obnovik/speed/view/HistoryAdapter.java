/*
 * Backs a filterable list of browsing history. The constructor turns BrowseRecords into
 * deduplicated HistoryEntry objects kept in entries. HistoryFilter fills filteredEntries with
 * matches, and getCount, getItem and getView read that list. Until a filter result is published,
 * filteredEntries is empty and no rows show.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.database.BrowseRecord;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class HistoryAdapter extends BaseAdapter implements Filterable {
    /**
     * HistoryFilter.publishResults replaces this list as a whole; every row lookup reads it.
     */
    List filteredEntries;
    /**
     * The full deduplicated set that HistoryFilter searches.
     */
    List entries;
    private Context context;
    private int layoutResId;
    private HistoryFilter filter = new HistoryFilter(this);

    public HistoryAdapter(Context context, int layoutResId, List entries) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.entries = new ArrayList();
        this.filteredEntries = new ArrayList();
        addEntries(entries);
    }

    /**
     * Records with a null or empty title or URL are dropped. For example, records A, A and B,
     * where the two A share title and URL, yield two entries.
     */
    private void addEntries(List entries) {
        Iterator entryIterator = entries.iterator();

        // Only add history entries with valid urls and titles
        while (entryIterator.hasNext()) {
            BrowseRecord entry = (BrowseRecord) entryIterator.next();
            if (entry.getTitle() != null && !entry.getTitle().isEmpty() && entry.getUrl() != null && !entry.getUrl().isEmpty())
                this.entries.add(new HistoryEntry(this, entry.getTitle(), entry.getUrl(), entry.isUrl()));
        }

        // Filter out duplicates from the adapter entry list
        HashSet entryFilter = new HashSet(this.entries);

        // Duplicates are removed by passing the list through a HashSet. This relies on
        // HistoryEntry equals and hashCode and does not keep the original order.
        this.entries.clear();
        this.entries.addAll(entryFilter);
    }

    @Override
    public int getCount() {
        return filteredEntries.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return filteredEntries.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions in the filtered list, so they change whenever the filter result
        // changes.
        return i;
    }

    @Override
    public View getView(int pos, View view, ViewGroup root) {
        HistoryViewHolder viewHolder;

        // Only a new row inflates the layout and looks up the two text views; a recycled row
        // reuses the holder stored in its tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            view = inflater.inflate(this.layoutResId, null, false);
            viewHolder = new HistoryViewHolder();
            viewHolder.titleView = (TextView) view.findViewById(R.id.title);
            viewHolder.urlView = (TextView) view.findViewById(R.id.url);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) view.getTag();
        }

        HistoryEntry entry = (HistoryEntry) filteredEntries.get(pos);
        viewHolder.titleView.setText(entry.getTitle());

        // showDetail comes from BrowseRecord.isUrl; when it is false the URL line is hidden.
        if (entry.showDetail) {
            viewHolder.urlView.setVisibility(View.VISIBLE);

            if (entry.getDisplayUrl() != null) {
                // The URL is turned into HTML by CleanTasks.toHtml and set as spannable text; a
                // null URL is set as is.
                viewHolder.urlView.setText(Html.fromHtml(CleanTasks.toHtml(entry.getDisplayUrl())), TextView.BufferType.SPANNABLE);
            } else {
                viewHolder.urlView.setText(entry.getDisplayUrl());
            }
        } else {
            viewHolder.urlView.setVisibility(View.GONE);
        }

        return view;
    }
}
