/*
 * Click listener that asks the add-website screen to show its add dialog, whichever view was
 * clicked.
 */
package com.obnovik.speed.activity;

import android.view.View;

class AddWebsiteClickListener
  implements View.OnClickListener
{
  final AddWebsiteActivity activity;
  
  AddWebsiteClickListener(AddWebsiteActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.showAddDialog();
  }
}
