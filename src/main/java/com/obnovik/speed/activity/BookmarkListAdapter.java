/*
 * Feeds Site items into the main bookmark grid, drawing each cell's title, icon, delete icon and
 * badge. Icons come from the activity's shared ImageCache. On a cache miss the cell shows a
 * default icon, and a BitmapLoadCallback later stores the bitmap on the Site and refreshes through
 * refreshHandler. Selection mode, entered through BookmarkLongClickListener, shows delete icons on
 * removable sites. In mode 2 the last item acts as an add tile.
 */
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

public class BookmarkListAdapter
  extends BaseAdapter
{
  final ObnoVikActivity activity;
  /**
   * When true, removable sites show their delete icon. Change it through setSelectionMode so the
   * grid redraws.
   */
  boolean selectionMode;
  Context context;
  int mode;
  /**
   * The handler is created together with the adapter, so it uses the looper of the thread that
   * builds the adapter.
   */
  Handler refreshHandler = new AdapterRefreshHandler(this);
  List items;
  
  public BookmarkListAdapter(ObnoVikActivity activity, Context context, List items, int mode)
  {
    this.activity = activity;
    this.items = items;
    this.context = context;
    this.mode = mode;
    // The cache lives on the activity and is created only once, so adapters built for the same
    // activity share it.
    if (activity.imageCache == null) {
      activity.imageCache = ImageCache.getInstance(this.context);
    }
  }
  
  /**
   * Swaps the list without notifying the view, so a redraw needs a separate notifyDataSetChanged
   * call.
   */
  public void setItems(List items)
  {
    this.items = items;
  }
  
  public void setSelectionMode(boolean selectionMode)
  {
    this.selectionMode = selectionMode;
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
  
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  public long getItemId(int position)
  {
    // Ids are just positions, so they shift when items are added or removed.
    return position;
  }
  
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      // Inflated without a parent, so the layout_ attributes on the item's root are not applied.
      convertView = LayoutInflater.from(this.context).inflate(R.layout.gridview_item_website, null);
      BookmarkViewHolder holder = new BookmarkViewHolder(this);
      holder.titleView = ((TextView)convertView.findViewById(R.id.website_lable_textview));
      holder.icon = ((ImageView)convertView.findViewById(R.id.website_icon_imageview));
      holder.deleteIcon = ((ImageView)convertView.findViewById(R.id.website_delete_imageview));
      holder.badgeIcon = ((ImageView)convertView.findViewById(R.id.website_mark_imageview));
      convertView.setTag(holder);
    }
    BookmarkViewHolder holder = (BookmarkViewHolder)convertView.getTag();
    Site site = (Site)this.items.get(position);
    holder.titleView.setText(site.title);
    // Tagging the icon with this site's URL lets BitmapLoadCallback detect that a recycled cell
    // now shows another site.
    holder.icon.setTag(site.iconUrl);
    if (site.iconBitmap == null)
    {
      // In mode 2 the last item is the add tile and shows the add image while it has no bitmap,
      // even if it has an icon URL.
      if ((this.mode == 2) && (position == this.items.size() - 1))
      {
        holder.icon.setImageResource(R.drawable.add_website);
      }
      else if (TextUtils.isEmpty(site.iconUrl))
      {
        holder.icon.setImageResource(R.drawable.web_icon_default);
      }
      else
      {
        // A non-null return is a cache hit used at once; otherwise the row shows the default icon
        // until the callback stores the bitmap and refreshes.
        Bitmap bitmap = this.activity.imageCache.loadBitmap(site.iconUrl, new BitmapLoadCallback(this, holder, site));
        if (bitmap != null)
        {
          site.iconBitmap = bitmap;
          holder.icon.setImageBitmap(site.iconBitmap);
        }
        else {
          holder.icon.setImageResource(R.drawable.web_icon_default);
        }
      }
    }
    else {
      holder.icon.setImageBitmap(site.iconBitmap);
    }
    // Checkboxes appear only in selection mode and only for removable sites.
    if (this.selectionMode)
    {
      if (site.removable) {
        holder.deleteIcon.setVisibility(View.VISIBLE);
      } else {
        holder.deleteIcon.setVisibility(View.GONE);
      }
    }
    else {
      holder.deleteIcon.setVisibility(View.GONE);
    }
    // Uses the same test as BookmarkClickListener: the badge shows only for sites flagged
    // showBadge whose URL is not yet in pendingAds.
    if ((!site.showBadge) || (AdConfig.pendingAds.contains(site.url))) {
      holder.badgeIcon.setVisibility(View.GONE);
    } else {
      holder.badgeIcon.setVisibility(View.VISIBLE);
    }
    // Listeners are set on every bind, because the view may be recycled from another position and
    // would otherwise act on the old site.
    convertView.setOnClickListener(new BookmarkClickListener(this, site, position));
    holder.deleteIcon.setOnClickListener(new BookmarkOptionClickListener(this, site));
    // Clearing the long-click listener stops a recycled cell from keeping the one set for an
    // earlier removable site.
    if ((this.mode == 2) && (site.removable)) {
      convertView.setOnLongClickListener(new BookmarkLongClickListener(this));
    } else {
      convertView.setOnLongClickListener(null);
    }
    return convertView;
  }
}
