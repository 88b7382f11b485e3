package com.obnovik.speed.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.utils.AdConfig;
import com.obnovik.speed.model.Site;
import com.obnovik.speed.cache.ImageCache;

import java.util.List;

/**
 * Grid of saved sites. In mode 2 the last position is a fixed entry that opens AddWebsiteActivity
 * instead of a site.
 */
public class BookmarkListAdapter
  extends BaseAdapter
{
  final ObnoVikActivity activity;
  boolean selectionMode;
  Context context;
  int mode;
  /**
   * Created as a field, so it is bound to the Looper of the thread that builds the adapter, and
   * refreshes run there.
   */
  Handler refreshHandler = new AdapterRefreshHandler(this);
  List items;
  
  public BookmarkListAdapter(ObnoVikActivity paramObnoVikActivity, Context paramContext, List paramList, int paramInt)
  {
    this.activity = paramObnoVikActivity;
    this.items = paramList;
    this.context = paramContext;
    this.mode = paramInt;
    // The image cache is created once and shared through the activity, so later adapters reuse it.
    if (paramObnoVikActivity.imageCache == null) {
      paramObnoVikActivity.imageCache = ImageCache.getInstance(this.context);
    }
  }
  
  /**
   * Does not refresh the view; callers must call notifyDataSetChanged afterwards.
   */
  public void setItems(List paramList)
  {
    this.items = paramList;
  }
  
  public void setSelectionMode(boolean paramBoolean)
  {
    this.selectionMode = paramBoolean;
    notifyDataSetChanged();
  }
  
  public boolean isSelectionMode()
  {
    return this.selectionMode;
  }
  
  public int getCount()
  {
    return this.items.size();
  }
  
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }
  
  public long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  /**
   * Recycled rows keep their old state, so every widget's image, visibility and listeners are set
   * again on each bind.
   */
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.context).inflate(R.layout.gridview_item_website, null);
      BookmarkViewHolder localBookmarkViewHolder = new BookmarkViewHolder(this);
      localBookmarkViewHolder.titleView = ((TextView)paramView.findViewById(R.id.website_lable_textview));
      localBookmarkViewHolder.icon = ((ImageView)paramView.findViewById(R.id.website_icon_imageview));
      localBookmarkViewHolder.checkBox = ((ImageView)paramView.findViewById(R.id.website_delete_imageview));
      localBookmarkViewHolder.lockIcon = ((ImageView)paramView.findViewById(R.id.website_mark_imageview));
      paramView.setTag(localBookmarkViewHolder);
    }
    BookmarkViewHolder localBookmarkViewHolder = (BookmarkViewHolder)paramView.getTag();
    Site localSite = (Site)this.items.get(paramInt);
    localBookmarkViewHolder.titleView.setText(localSite.title);
    // The tag records which URL this row is waiting for; BitmapLoadCallback compares against it to
    // drop results meant for a recycled row.
    localBookmarkViewHolder.icon.setTag(localSite.iconUrl);
    if (localSite.iconBitmap == null)
    {
      // The trailing add-entry in mode 2 always gets the fixed image, whatever its icon fields
      // hold.
      if ((this.mode == 2) && (paramInt == this.items.size() - 1))
      {
        localBookmarkViewHolder.icon.setImageResource(R.drawable.add_website);
      }
      else if (TextUtils.isEmpty(localSite.iconUrl))
      {
        localBookmarkViewHolder.icon.setImageResource(R.drawable.web_icon_default);
      }
      else
      {
        // A non-null return is a cache hit used at once; otherwise the row shows the default icon
        // until the callback stores the bitmap and refreshes.
        Bitmap localBitmap = this.activity.imageCache.loadBitmap(localSite.iconUrl, new BitmapLoadCallback(this, localBookmarkViewHolder, localSite));
        if (localBitmap != null)
        {
          localSite.iconBitmap = localBitmap;
          localBookmarkViewHolder.icon.setImageBitmap(localSite.iconBitmap);
        }
        else {
          localBookmarkViewHolder.icon.setImageResource(R.drawable.web_icon_default);
        }
      }
    }
    else {
      localBookmarkViewHolder.icon.setImageBitmap(localSite.iconBitmap);
    }
    // Checkboxes appear only in selection mode and only for removable sites; 0 is VISIBLE and 8 is
    // GONE.
    if (this.selectionMode)
    {
      if (localSite.removable) {
        localBookmarkViewHolder.checkBox.setVisibility(View.VISIBLE);
      } else {
        localBookmarkViewHolder.checkBox.setVisibility(View.GONE);
      }
    }
    else {
      localBookmarkViewHolder.checkBox.setVisibility(View.GONE);
    }
    // The badge stays hidden once the URL is in pendingAds, even if showBadge is still true.
    if ((!localSite.showBadge) || (AdConfig.pendingAds.contains(localSite.url))) {
      localBookmarkViewHolder.lockIcon.setVisibility(View.GONE);
    } else {
      localBookmarkViewHolder.lockIcon.setVisibility(View.VISIBLE);
    }
    paramView.setOnClickListener(new BookmarkClickListener(this, localSite, paramInt));
    localBookmarkViewHolder.checkBox.setOnClickListener(new BookmarkOptionClickListener(this, localSite));
    // Long press is only attached in mode 2 for removable sites; it is the way into selection
    // mode.
    if ((this.mode == 2) && (localSite.removable)) {
      paramView.setOnLongClickListener(new BookmarkLongClickListener(this));
    } else {
      paramView.setOnLongClickListener(null);
    }
    return paramView;
  }
}
