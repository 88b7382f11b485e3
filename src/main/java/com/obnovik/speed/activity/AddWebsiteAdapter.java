/*
 * Binds BrowseRecord items to rows of the add-website list, and each row shows a title, a URL and
 * an add status label. Rows are recycled through an AddWebsiteViewHolder kept as the view's tag.
 * The label reflects whether the record's check flag is already set.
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

class AddWebsiteAdapter
  extends ArrayAdapter
{
  final AddWebsiteActivity activity;
  private Context context;
  private List items;
  private int layoutResId;
  
  public AddWebsiteAdapter(AddWebsiteActivity activity, Context context, int layoutResId, List items)
  {
    super(context, layoutResId, items);
    this.activity = activity;
    this.context = context;
    this.layoutResId = layoutResId;
    this.items = items;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    AddWebsiteViewHolder holder;
    // Child views are inflated and looked up only for new rows; recycled rows reuse the holder
    // stored in their tag.
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.context).inflate(this.layoutResId, parent, false);
      holder = new AddWebsiteViewHolder(this);
      holder.statusView = ((TextView)convertView.findViewById(R.id.add_website_button));
      holder.titleView = ((TextView)convertView.findViewById(R.id.record_item_title));
      holder.urlView = ((TextView)convertView.findViewById(R.id.record_item_url));
      convertView.setTag(holder);
    }
    else
    {
      holder = (AddWebsiteViewHolder)convertView.getTag();
    }
    BrowseRecord record = (BrowseRecord)this.items.get(position);
    holder.titleView.setText(record.getTitle());
    holder.urlView.setText(record.getUrl());
    // Both branches set the enabled state and the text, so a recycled row never keeps the previous
    // record's label. Checked records show a disabled Added label.
    if (record.isCheck())
    {
      holder.statusView.setEnabled(false);
      holder.statusView.setText("Added");
    }
    else
    {
      holder.statusView.setEnabled(true);
      holder.statusView.setText("Add");
    }
    return convertView;
  }
}
