/*
 * Binds a list of BrowseRecord items to rows inflated from the given layout, showing each record's
 * title, time and URL. Rows are recycled through a ViewHolder kept in each view's tag, so
 * findViewById runs only when a new row is inflated.
 */
package com.obnovik.speed.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;

import java.util.List;

public class RecordAdapter extends ArrayAdapter {

    private Context context;
    private int resourceId;
    private List records;

    public RecordAdapter(Context context, int viewResourceId,
                         List objects) {
        super(context, viewResourceId, objects);
        this.context = context;
        this.resourceId = viewResourceId;
        // Same list reference that was passed to ArrayAdapter, so positions index both
        // identically.
        this.records = objects;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            // The parent supplies layout params, and attachToRoot false leaves adding the row to
            // the list.
            view = LayoutInflater.from(context).inflate(resourceId, parent,false);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.title_txt);
            holder.time = (RecordTimeTextView) view.findViewById(R.id.time_txt);
            holder.url = (TextView) view.findViewById(R.id.url_txt);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // The cast requires every item in the list to be a BrowseRecord.
        BrowseRecord record = (BrowseRecord) records.get(position);
        holder.title.setText(record.getTitle());
        holder.time.setTime(record.getTime());
        holder.url.setText(record.getUrl());
        return view;
    }

}
