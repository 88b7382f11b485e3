/*
 * Marks a tapped record as added and saves it. A record whose check flag is already set is
 * ignored, so repeat taps do not save it again.
 */
package com.obnovik.speed.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.SiteDao;

import java.util.List;

class AddWebsiteItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AddWebsiteActivity activity;
  private final List items;
  private final AddWebsiteAdapter adapter;
  
  AddWebsiteItemClickListener(AddWebsiteActivity activity, List items, AddWebsiteAdapter adapter)
  {
    this.activity = activity;
    this.items = items;
    this.adapter = adapter;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    BrowseRecord record = (BrowseRecord)this.items.get(position);
    if (!record.isCheck())
    {
      // The flag is set and the row redrawn before the save, so the label switches to Added at
      // once.
      record.setCheck(true);
      this.adapter.notifyDataSetChanged();
      // Uses the same add/privacy source rule as the dialog, but passes the activity's stored
      // context.
      if ("add".equals(this.activity.source)) {
        SiteDao.getInstance().saveWebsite(this.activity.context, record);
      } else if ("privacy".equals(this.activity.source)) {
        SiteDao.getInstance().savePrivacySite(this.activity.context, record);
      }
    }
  }
}
