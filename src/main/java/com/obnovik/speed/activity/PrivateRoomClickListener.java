package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.model.Site;

class PrivateRoomClickListener
  implements AdapterView.OnItemClickListener
{
  final PrivateRoomActivity activity;
  
  PrivateRoomClickListener(PrivateRoomActivity paramPrivateRoomActivity)
  {
    this.activity = paramPrivateRoomActivity;
  }
  
  /**
   * Sends the URL as an ACTION_OPEN_URL broadcast with extra "url" to this app only, then closes
   * this screen.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // getItemAtPosition reads the adapter's getItem, which comes from activity.sites.
    Site localSite = (Site)paramAdapterView.getItemAtPosition(paramInt);
    Intent localIntent = new Intent("ACTION_OPEN_URL");
    localIntent.putExtra("url", localSite.url);
    localIntent.setPackage(this.activity.getPackageName());
    this.activity.sendBroadcast(localIntent);
    this.activity.finish();
  }
}
