package com.obnovik.speed.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.obnovik.speed.R;
import com.obnovik.speed.database.VisitRecord;

class PastRecordsClickListener
  implements AdapterView.OnItemClickListener
{
  final PastRecordsActivity activity;
  
  PastRecordsClickListener(PastRecordsActivity paramPastRecordsActivity)
  {
    this.activity = paramPastRecordsActivity;
  }
  
  /**
   * Three cases, matched by title: the special string opens password setup (request 3000), an
   * empty title does nothing, anything else toasts the URL.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    VisitRecord localVisitRecord = (VisitRecord)this.activity.records.get(paramInt);
    if (this.activity.context.getString(R.string.privacy_collection).equals(localVisitRecord.getTitle()))
    {
      Intent localIntent = new Intent(this.activity.context, SetPwdActivity.class);
      this.activity.startActivityForResult(localIntent, 3000);
    }
    else if (!"".equals(localVisitRecord.getTitle()))
    {
      Toast.makeText(this.activity.context, localVisitRecord.getUrl(), Toast.LENGTH_SHORT).show();
    }
  }
}
