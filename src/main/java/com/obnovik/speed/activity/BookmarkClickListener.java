/*
 * Opens a bookmark cell's URL in the main activity. In mode 2, the last cell launches
 * AddWebsiteActivity instead. Clicks do nothing while the activity's clicksBlocked flag is set.
 */
package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;

import com.obnovik.speed.utils.AdConfig;
import com.obnovik.speed.model.Site;

class BookmarkClickListener
  implements View.OnClickListener
{
  final BookmarkListAdapter adapter;
  private final Site item;
  private final int position;
  
  BookmarkClickListener(BookmarkListAdapter adapter, Site item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }
  
  public void onClick(View view)
  {
    if (!this.adapter.activity.clicksBlocked) {
      // The first tap on a badged site records its URL in AdConfig.pendingAds and hides the badge.
      // getView also hides badges for URLs in that set.
      if ((this.item.showBadge) && (!AdConfig.pendingAds.contains(this.item.url)))
      {
        this.item.showBadge = false;
        AdConfig.pendingAds.add(this.item.url);
        this.adapter.notifyDataSetChanged();
      }
      if (this.adapter.mode != 2) {
        this.adapter.activity.loadUrl(this.item.url);
      } else if (this.position == this.adapter.items.size() - 1) {
        Intent intent = new Intent(this.adapter.context, AddWebsiteActivity.class);
        intent.putExtra("from", "add");
        this.adapter.activity.startActivityForResult(intent, 1000);
      } else {
        this.adapter.activity.loadUrl(this.item.url);
      }
    }
  }
}
