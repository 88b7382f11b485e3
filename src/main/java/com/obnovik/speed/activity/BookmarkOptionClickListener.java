package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.database.SiteDao;
import com.obnovik.speed.model.Site;

class BookmarkOptionClickListener
  implements View.OnClickListener
{
  final BookmarkListAdapter adapter;
  private final Site item;
  
  BookmarkOptionClickListener(BookmarkListAdapter paramBookmarkListAdapter, Site paramSite)
  {
    this.adapter = paramBookmarkListAdapter;
    this.item = paramSite;
  }
  
  /**
   * Deletes by title and URL, then reloads the whole list from the activity instead of editing
   * items in place.
   */
  public void onClick(View paramView)
  {
    SiteDao.getInstance().deleteWebsite(this.adapter.context, this.item.title, this.item.url);
    this.adapter.activity.refreshWebsites();
  }
}
