package com.obnovik.speed.activity;

import android.view.View;

/**
 * Forwards every click to the activity with the fixed code 258; the clicked view is ignored.
 */
class ActivityActionClickListener
  implements View.OnClickListener
{
  final ObnoVikActivity activity;
  
  ActivityActionClickListener(ObnoVikActivity paramObnoVikActivity)
  {
    this.activity = paramObnoVikActivity;
  }
  
  public void onClick(View paramView)
  {
    ObnoVikActivity.access$2700(this.activity, 258);
  }
}
