/*
 * Message codes drive the password screen: 0 finishes it, 1 updates its state, and 2 sets the last
 * key's state to 0. Other codes do nothing.
 */
package com.obnovik.speed.activity;

import android.os.Handler;
import android.os.Message;

class SetPwdHandler
  extends Handler
{
  final SetPwdActivity activity;
  
  SetPwdHandler(SetPwdActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    int code = msg.what;
    if (code == 0) {
      this.activity.finish();
    } else if (code == 1) {
      this.activity.updateState();
    } else if (code == 2) {
      this.activity.lastKey.setState(0);
    }
  }
}
