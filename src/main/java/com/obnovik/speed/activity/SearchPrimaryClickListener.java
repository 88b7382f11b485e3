package com.obnovik.speed.activity;

import android.view.View;

class SearchPrimaryClickListener
  implements View.OnClickListener
{
  final SerchActivity activity;
  
  SearchPrimaryClickListener(SerchActivity paramSerchActivity)
  {
    this.activity = paramSerchActivity;
  }
  
  /**
   * Delegates entirely to the activity.
   */
  public void onClick(View paramView)
  {
    this.activity.onPrimaryAction();
  }
}
