/*
 * Handles the tab list's add button. Each click appends a fresh home page tab after all existing
 * tabs and shows it with the list closed.
 */
package com.obnovik.speed.activity;

import android.view.View;

/**
 * Forwards every click to the activity with the fixed code 258; the clicked view is ignored.
 */
class AddPageClickListener
  implements View.OnClickListener
{
  final ObnoVikActivity activity;
  
  AddPageClickListener(ObnoVikActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.openPageTab(258);
  }
}
