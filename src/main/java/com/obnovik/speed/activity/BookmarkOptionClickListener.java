/*
 * Delete icon handler. It removes the site from SiteDao by title and URL, then has the activity
 * reload its websites so the grid reflects the removal.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.model.Site;

class BookmarkOptionClickListener
  implements View.OnClickListener
{
  final BookmarkListAdapter adapter;
  private final Site item;
  
  BookmarkOptionClickListener(BookmarkListAdapter adapter, Site item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  public void onClick(View view)
  {
    SiteDao.getInstance().deleteWebsite(this.adapter.context, this.item.title, this.item.url);
    this.adapter.activity.refreshWebsites();
  }
}
