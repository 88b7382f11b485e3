/*
 * Passes clicks on the search screen's primary control to the activity's onPrimaryAction.
 */
package com.obnovik.speed.activity;

import android.view.View;

class SearchPrimaryClickListener
  implements View.OnClickListener
{
  final SerchActivity activity;
  
  SearchPrimaryClickListener(SerchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.onPrimaryAction();
  }
}
