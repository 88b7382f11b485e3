/*
 * Broadcast receiver that refreshes the search activity's input box when an ACTION_UPDATE_INPUTBOX
 * intent arrives. Other actions and null intents are ignored.
 */
package com.obnovik.speed.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchUpdateReceiver
  extends BroadcastReceiver
{
  final SerchActivity activity;
  
  SearchUpdateReceiver(SerchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onReceive(Context context, Intent intent)
  {
    if ((intent != null) && ("ACTION_UPDATE_INPUTBOX".equals(intent.getAction()))) {
      this.activity.updateInputBox();
    }
  }
}
