package com.obnovik.speed.activity;

import android.view.View;

class AddWebsiteClickListener
  implements View.OnClickListener
{
  final AddWebsiteActivity activity;
  
  AddWebsiteClickListener(AddWebsiteActivity paramAddWebsiteActivity)
  {
    this.activity = paramAddWebsiteActivity;
  }
  
  /**
   * Only opens the add dialog; saving happens in AddWebsiteDialogListener.
   */
  public void onClick(View paramView)
  {
    this.activity.showAddDialog();
  }
}
