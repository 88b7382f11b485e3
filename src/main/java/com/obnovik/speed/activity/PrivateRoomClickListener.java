package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.model.Site;

class PrivateRoomClickListener
  implements AdapterView.OnItemClickListener
{
  final PrivateRoomActivity activity;
  
  PrivateRoomClickListener(PrivateRoomActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Sends the URL as an ACTION_OPEN_URL broadcast with extra "url" to this app only, then closes
   * this screen.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // getItemAtPosition reads the adapter's getItem, which comes from activity.sites.
    Site site = (Site)parent.getItemAtPosition(position);
    Intent intent = new Intent("ACTION_OPEN_URL");
    intent.putExtra("url", site.url);
    intent.setPackage(this.activity.getPackageName());
    this.activity.sendBroadcast(intent);
    this.activity.finish();
  }
}
