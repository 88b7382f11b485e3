/*
 * Closes the clean screen with RESULT_OK (-1) and passes the activity's dataChanged flag to the
 * caller as the DB_CHANGE extra.
 */
package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;

class CleanResultClickListener
  implements View.OnClickListener
{
  final CleanActivity activity;
  
  CleanResultClickListener(CleanActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("DB_CHANGE", this.activity.dataChanged);
    this.activity.setResult(-1, intent);
    this.activity.finish();
  }
}
