/*
 * Caches a privacy row's action, title and URL views, stored as the row's tag by
 * PrivateRoomAdapter.
 */
package com.obnovik.speed.activity;

import android.widget.TextView;

class PrivateRoomViewHolder
{
  TextView actionView;
  TextView titleView;
  TextView urlView;
  final PrivateRoomActivity activity;
  
  PrivateRoomViewHolder(PrivateRoomActivity activity)
  {
    this.activity = activity;
  }
}
