package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;

class CleanResultClickListener
  implements View.OnClickListener
{
  final CleanActivity activity;
  
  CleanResultClickListener(CleanActivity paramCleanActivity)
  {
    this.activity = paramCleanActivity;
  }
  
  public void onClick(View paramView)
  {
    // DB_CHANGE tells the caller whether data changed; -1 is Activity.RESULT_OK.
    Intent localIntent = new Intent();
    localIntent.putExtra("DB_CHANGE", this.activity.dataChanged);
    this.activity.setResult(-1, localIntent);
    this.activity.finish();
  }
}
