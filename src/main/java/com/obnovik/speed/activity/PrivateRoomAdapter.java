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

/**
 * The count and getItem read activity.sites while getView reads items, so items must hold at least
 * as many entries as sites.
 */
public class PrivateRoomAdapter
  extends BaseAdapter
{
  final PrivateRoomActivity activity;
  private Context context;
  ArrayList items;
  
  public PrivateRoomAdapter(PrivateRoomActivity paramPrivateRoomActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramPrivateRoomActivity;
    this.context = paramContext;
    this.items = paramArrayList;
  }
  
  /**
   * Does not refresh the view; callers must call notifyDataSetChanged afterwards.
   */
  public void setItems(ArrayList paramArrayList)
  {
    this.items = paramArrayList;
  }
  
  public int getCount()
  {
    return this.activity.sites.size();
  }
  
  public Object getItem(int paramInt)
  {
    return this.activity.sites.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PrivateRoomViewHolder localPrivateRoomViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity.context).inflate(R.layout.add_website_item, paramViewGroup, false);
      localPrivateRoomViewHolder = new PrivateRoomViewHolder(this.activity);
      localPrivateRoomViewHolder.actionView = ((TextView)paramView.findViewById(R.id.add_website_button));
      localPrivateRoomViewHolder.titleView = ((TextView)paramView.findViewById(R.id.record_item_title));
      localPrivateRoomViewHolder.urlView = ((TextView)paramView.findViewById(R.id.record_item_url));
      paramView.setTag(localPrivateRoomViewHolder);
    }
    else
    {
      localPrivateRoomViewHolder = (PrivateRoomViewHolder)paramView.getTag();
    }
    // Position comes from the count of activity.sites but indexes items.
    Site localSite = (Site)this.items.get(paramInt);
    localPrivateRoomViewHolder.titleView.setText(localSite.title);
    localPrivateRoomViewHolder.urlView.setText(localSite.url);
    localPrivateRoomViewHolder.actionView.setText(R.string.delete_local_delete);
    // A new listener is made each bind, so it carries this bind's position rather than a recycled
    // row's.
    localPrivateRoomViewHolder.actionView.setOnClickListener(new PrivateRoomDeleteClickListener(this, localSite, paramInt));
    return paramView;
  }
}
