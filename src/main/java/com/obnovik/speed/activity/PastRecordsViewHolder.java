/*
 * Holds one past-record row's icon and label views so PastRecordsAdapter can rebind recycled rows
 * without lookups.
 */
package com.obnovik.speed.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class PastRecordsViewHolder
{
  public ImageView icon;
  public TextView label;
  final PastRecordsActivity activity;
  
  public PastRecordsViewHolder(PastRecordsActivity activity)
  {
    this.activity = activity;
  }
}
