package com.obnovik.speed.activity;

import android.os.Handler;
import android.os.Message;

class SetPwdHandler
  extends Handler
{
  final SetPwdActivity activity;
  
  SetPwdHandler(SetPwdActivity paramSetPwdActivity)
  {
    this.activity = paramSetPwdActivity;
  }
  
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    // Codes: 0 closes the screen, 1 updates state, 2 resets the password view to state 0; others
    // are ignored.
    int i = paramMessage.what;
    if (i == 0) {
      this.activity.finish();
    } else if (i == 1) {
      this.activity.updateState();
    } else if (i == 2) {
      this.activity.passwordView.setState(0);
    }
  }
}
