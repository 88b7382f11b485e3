/*
 * Deletes a privacy site from SiteDao by title and URL, then removes it from the adapter's items
 * at its bound position and redraws.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.model.Site;

class PrivateRoomDeleteClickListener
  implements View.OnClickListener
{
  final PrivateRoomAdapter adapter;
  private final Site item;
  private final int position;
  
  PrivateRoomDeleteClickListener(PrivateRoomAdapter adapter, Site item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }
  
  public void onClick(View view)
  {
    SiteDao.getInstance().deletePrivacySite(this.adapter.activity.context, this.item.title, this.item.url);
    // Removal by index uses the position captured at bind time. notifyDataSetChanged rebinds the
    // rows, so the remaining listeners get fresh positions.
    this.adapter.items.remove(this.position);
    this.adapter.notifyDataSetChanged();
  }
}
