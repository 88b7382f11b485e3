/*
 * Receives an icon loaded for a bookmark cell and stores it on the site only if that cell still
 * shows the same icon URL.
 */
package com.obnovik.speed.activity;

import android.graphics.Bitmap;

import com.obnovik.speed.model.Site;
import com.obnovik.speed.cache.BitmapCallback;

class BitmapLoadCallback
  implements BitmapCallback
{
  final BookmarkListAdapter adapter;
  private final BookmarkViewHolder holder;
  private final Site item;
  
  BitmapLoadCallback(BookmarkListAdapter adapter, BookmarkViewHolder holder, Site item)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }
  
  public void onBitmapLoaded(Bitmap bitmap, String url)
  {
    // getView tags the icon with the site's icon URL. A recycled cell carries another URL, so a
    // late result for the old site is dropped.
    String shownUrl = (String)this.holder.icon.getTag();
    if ((bitmap != null) && (url.equals(shownUrl)))
    {
      this.item.iconBitmap = bitmap;
      // The refresh goes through the handler, so the redraw runs on its looper thread, where
      // getView then finds iconBitmap set.
      this.adapter.refreshHandler.sendEmptyMessage(0);
    }
  }
}
