/*
 * Lists VisitRecord entries by title, with an icon chosen from the title. Rows recycle a
 * PastRecordsViewHolder kept in the view tag.
 */
package com.obnovik.speed.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.database.VisitRecord;

import java.util.ArrayList;

public class PastRecordsAdapter
  extends BaseAdapter
{
  final PastRecordsActivity activity;
  private ArrayList records;
  
  public PastRecordsAdapter(PastRecordsActivity activity, ArrayList records)
  {
    this.activity = activity;
    this.records = records;
  }
  
  public int getCount()
  {
    return this.records.size();
  }
  
  public Object getItem(int position)
  {
    return this.records.get(position);
  }
  
  public long getItemId(int position)
  {
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    PastRecordsViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.item_visit, parent, false);
      holder = new PastRecordsViewHolder(this.activity);
      holder.icon = ((ImageView)convertView.findViewById(R.id.item_iv_visit));
      holder.label = ((TextView)convertView.findViewById(R.id.item_tv_title));
      convertView.setTag(holder);
    }
    else
    {
      holder = (PastRecordsViewHolder)convertView.getTag();
    }
    VisitRecord record = (VisitRecord)this.records.get(position);
    // The icon depends on the title: the privacy_collection string gets the privacy icon, an empty
    // title gets the no icon, and any other title gets the yes icon. PastRecordsClickListener
    // branches on the same titles.
    if (this.activity.context.getString(R.string.privacy_collection).equals(record.getTitle())) {
      holder.icon.setBackgroundResource(R.drawable.item_visit_privacy);
    } else if ("".equals(record.getTitle())) {
      holder.icon.setBackgroundResource(R.drawable.item_visit_no);
    } else {
      holder.icon.setBackgroundResource(R.drawable.item_visit_yes);
    }
    // The title is shown unchanged, so a row with an empty title has a blank label.
    holder.label.setText(record.getTitle());
    return convertView;
  }
}
