/*
 * When a suggestion is tapped, puts its URL in the search box, runs the search and hides the
 * keyboard.
 */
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
  
  SuggestionClickListener(SerchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String url = ((HistoryEntry)parent.getItemAtPosition(position)).getUrl();
    // The CleanTasks.toHtml output is parsed as HTML into spannable text, and the cursor is then
    // set at url.length() of the raw URL.
    this.activity.inputBox.setText(Html.fromHtml(CleanTasks.toHtml(url)), TextView.BufferType.SPANNABLE);
    this.activity.inputBox.setSelection(url.length());
    this.activity.search(url);
    SerchActivity.hideKeyboard(this.activity, this.activity.inputBox);
  }
}
