/*
 * Binds BrowseRecord items to list rows that show a title, a URL and an add button, using a view
 * holder so that recycled rows skip findViewById. A record's check flag decides the button state:
 * Added and disabled, or Add and enabled. LabelItemClickListener sets that flag and refreshes this
 * adapter.
 */
package com.obnovik.speed.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;

import java.util.List;

class LabelAdapter extends ArrayAdapter {

    final LabelActivity activity;
    private Context context;
    private int resource;
    private List items;

    public LabelAdapter(LabelActivity activity, Context context, int resource, List items) {
        super(context, resource, items);
        this.activity = activity;
        this.context = context;
        this.resource = resource;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its three
        // text views are cached in a holder stored as the row's tag.
        if (convertView == null) {
            // inflate
            convertView = LayoutInflater.from(context).inflate(resource, parent, false);

            holder = new LabelViewHolder(this);
            holder.addButton = (TextView) convertView.findViewById(R.id.label_add);
            holder.titleText = (TextView) convertView.findViewById(R.id.label_title);
            holder.urlText = (TextView) convertView.findViewById(R.id.label_url);
            // save holder
            convertView.setTag(holder);
        } else {
            // from tag
            holder = (LabelViewHolder) convertView.getTag();
        }
        // read item
        BrowseRecord page = (BrowseRecord) items.get(position);
        holder.titleText.setText(page.getTitle());
        holder.urlText.setText(page.getUrl());
        // Both branches set enabled and text, since a recycled row may still carry the other state
        // from its previous item.
        if (page.isCheck()) {
            holder.addButton.setEnabled(false);
            holder.addButton.setText("Added");
        } else {
            holder.addButton.setEnabled(true);
            holder.addButton.setText("Add");
        }
        return convertView;
    }
}
