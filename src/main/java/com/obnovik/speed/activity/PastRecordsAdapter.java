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
  
  public PastRecordsAdapter(PastRecordsActivity paramPastRecordsActivity, ArrayList paramArrayList)
  {
    this.activity = paramPastRecordsActivity;
    this.records = paramArrayList;
  }
  
  public int getCount()
  {
    return this.records.size();
  }
  
  public Object getItem(int paramInt)
  {
    return this.records.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  /**
   * Rows are recycled, so the icon background is set on every bind.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PastRecordsViewHolder localPastRecordsViewHolder;
    if (paramView == null)
    {
      // Passing the parent with attachToRoot false lets the layout's params apply without adding
      // the row twice.
      paramView = LayoutInflater.from(this.activity.context).inflate(R.layout.item_visit, paramViewGroup, false);
      localPastRecordsViewHolder = new PastRecordsViewHolder(this.activity);
      localPastRecordsViewHolder.icon = ((ImageView)paramView.findViewById(R.id.item_iv_visit));
      localPastRecordsViewHolder.label = ((TextView)paramView.findViewById(R.id.item_tv_title));
      paramView.setTag(localPastRecordsViewHolder);
    }
    else
    {
      localPastRecordsViewHolder = (PastRecordsViewHolder)paramView.getTag();
    }
    VisitRecord localVisitRecord = (VisitRecord)this.records.get(paramInt);
    // This three-way title test must match PastRecordsClickListener so each icon matches what a
    // tap does.
    if (this.activity.context.getString(R.string.privacy_collection).equals(localVisitRecord.getTitle())) {
      localPastRecordsViewHolder.icon.setBackgroundResource(R.drawable.item_visit_privacy);
    } else if ("".equals(localVisitRecord.getTitle())) {
      localPastRecordsViewHolder.icon.setBackgroundResource(R.drawable.item_visit_no);
    } else {
      localPastRecordsViewHolder.icon.setBackgroundResource(R.drawable.item_visit_yes);
    }
    localPastRecordsViewHolder.label.setText(localVisitRecord.getTitle());
    return paramView;
  }
}
