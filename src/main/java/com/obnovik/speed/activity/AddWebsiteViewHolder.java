/*
 * Holds one row's status, title and URL views so getView can skip repeated view lookups.
 */
package com.obnovik.speed.activity;

import android.widget.TextView;

class AddWebsiteViewHolder
{
  TextView statusView;
  TextView titleView;
  TextView urlView;
  final AddWebsiteAdapter adapter;
  
  AddWebsiteViewHolder(AddWebsiteAdapter adapter)
  {
    this.adapter = adapter;
  }
}
