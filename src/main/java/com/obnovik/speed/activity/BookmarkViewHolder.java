/*
 * Caches one grid cell's icon, delete icon, badge and title views, stored as the cell's tag by
 * BookmarkListAdapter.
 */
package com.obnovik.speed.activity;

import android.widget.ImageView;
import android.widget.TextView;

class BookmarkViewHolder
{
  ImageView deleteIcon;
  ImageView icon;
  ImageView badgeIcon;
  TextView titleView;
  final BookmarkListAdapter adapter;
  
  BookmarkViewHolder(BookmarkListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
