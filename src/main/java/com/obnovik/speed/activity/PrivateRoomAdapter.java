/*
 * Lists privacy sites with a title, a URL and a delete button. Each button gets a
 * PrivateRoomDeleteClickListener bound to that row's site and position.
 */
package com.obnovik.speed.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.model.Site;

import java.util.ArrayList;

public class PrivateRoomAdapter
  extends BaseAdapter
{
  final PrivateRoomActivity activity;
  private Context context;
  ArrayList items;
  
  public PrivateRoomAdapter(PrivateRoomActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
  }
  
  /**
   * Replaces items without notifying the view.
   */
  public void setItems(ArrayList items)
  {
    this.items = items;
  }
  
  /**
   * getCount and getItem read the activity's sites list while getView reads items, so the two
   * lists must keep the same length and order.
   */
  public int getCount()
  {
    return this.activity.sites.size();
  }
  
  public Object getItem(int position)
  {
    return this.activity.sites.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PrivateRoomViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.add_website_item, parent, false);
      holder = new PrivateRoomViewHolder(this.activity);
      holder.actionView = ((TextView)convertView.findViewById(R.id.add_website_button));
      holder.titleView = ((TextView)convertView.findViewById(R.id.record_item_title));
      holder.urlView = ((TextView)convertView.findViewById(R.id.record_item_url));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PrivateRoomViewHolder)convertView.getTag();
    }
    Site site = (Site)this.items.get(position);
    holder.titleView.setText(site.title);
    holder.urlView.setText(site.url);
    holder.actionView.setText(R.string.delete_local_delete);
    // A new listener is set on each bind so a recycled row deletes the site it now shows, not the
    // one it showed before.
    holder.actionView.setOnClickListener(new PrivateRoomDeleteClickListener(this, site, position));
    return convertView;
  }
}
