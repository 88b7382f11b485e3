/*
 * Handles taps in the past-records list, reading records by position from the activity's records
 * list.
 */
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
  
  PastRecordsClickListener(PastRecordsActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Reads the activity's list rather than the adapter's, so both must hold the same records in
    // the same order.
    VisitRecord record = (VisitRecord)this.activity.records.get(position);
    // The privacy entry opens SetPwdActivity with request code 3000. Other rows with a title toast
    // their URL, and rows with an empty title do nothing.
    if (this.activity.context.getString(R.string.privacy_collection).equals(record.getTitle()))
    {
      Intent intent = new Intent(this.activity.context, SetPwdActivity.class);
      this.activity.startActivityForResult(intent, 3000);
    }
    else if (!"".equals(record.getTitle()))
    {
      Toast.makeText(this.activity.context, record.getUrl(), Toast.LENGTH_SHORT).show();
    }
  }
}
