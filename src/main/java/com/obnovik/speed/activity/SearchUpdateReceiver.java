package com.obnovik.speed.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchUpdateReceiver
  extends BroadcastReceiver
{
  final SerchActivity activity;
  
  SearchUpdateReceiver(SerchActivity paramSerchActivity)
  {
    this.activity = paramSerchActivity;
  }
  
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    // Guards against a null intent and ignores any other action the receiver may be registered
    // for.
    if ((paramIntent != null) && ("ACTION_UPDATE_INPUTBOX".equals(paramIntent.getAction()))) {
      this.activity.updateInputBox();
    }
  }
}
