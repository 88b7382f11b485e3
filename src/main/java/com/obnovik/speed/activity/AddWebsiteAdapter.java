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

/**
 * Lists candidate sites; a checked record shows a disabled "Added", an unchecked one an enabled
 * "Add".
 */
class AddWebsiteAdapter
  extends ArrayAdapter
{
  final AddWebsiteActivity activity;
  private Context context;
  private List items;
  private int layoutResId;
  
  /**
   * The layout id is kept so getView inflates the same layout the superclass was given.
   */
  public AddWebsiteAdapter(AddWebsiteActivity paramAddWebsiteActivity, Context paramContext, int paramInt, List paramList)
  {
    super(paramContext, paramInt, paramList);
    this.activity = paramAddWebsiteActivity;
    this.context = paramContext;
    this.layoutResId = paramInt;
    this.items = paramList;
  }
  
  /**
   * Recycled rows keep their old status, so both enabled state and text are set on every bind.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AddWebsiteViewHolder localAddWebsiteViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(this.layoutResId, paramViewGroup, false);
      localAddWebsiteViewHolder = new AddWebsiteViewHolder(this);
      localAddWebsiteViewHolder.statusView = ((TextView)paramView.findViewById(R.id.add_website_button));
      localAddWebsiteViewHolder.titleView = ((TextView)paramView.findViewById(R.id.record_item_title));
      localAddWebsiteViewHolder.urlView = ((TextView)paramView.findViewById(R.id.record_item_url));
      paramView.setTag(localAddWebsiteViewHolder);
    }
    else
    {
      localAddWebsiteViewHolder = (AddWebsiteViewHolder)paramView.getTag();
    }
    BrowseRecord localBrowseRecord = (BrowseRecord)this.items.get(paramInt);
    localAddWebsiteViewHolder.titleView.setText(localBrowseRecord.getTitle());
    localAddWebsiteViewHolder.urlView.setText(localBrowseRecord.getUrl());
    if (localBrowseRecord.isCheck())
    {
      localAddWebsiteViewHolder.statusView.setEnabled(false);
      localAddWebsiteViewHolder.statusView.setText("Added");
    }
    else
    {
      localAddWebsiteViewHolder.statusView.setEnabled(true);
      localAddWebsiteViewHolder.statusView.setText("Add");
    }
    return paramView;
  }
}
