package com.obnovik.speed.activity;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.obnovik.speed.cache.CleanTasks;
import com.obnovik.speed.view.HistoryEntry;

class SuggestionClickListener
  implements AdapterView.OnItemClickListener
{
  final SerchActivity activity;
  
  SuggestionClickListener(SerchActivity paramSerchActivity)
  {
    this.activity = paramSerchActivity;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The suggestion's URL is shown as HTML spans and then searched right away.
    String str = ((HistoryEntry)paramAdapterView.getItemAtPosition(paramInt)).getUrl();
    this.activity.inputBox.setText(Html.fromHtml(CleanTasks.toHtml(str)), TextView.BufferType.SPANNABLE);
    // The cursor goes to the end, using the raw URL's length.
    this.activity.inputBox.setSelection(str.length());
    this.activity.search(str);
    SerchActivity.access$1700(this.activity, this.activity.inputBox);
  }
}
