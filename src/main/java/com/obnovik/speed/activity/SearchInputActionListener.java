/*
 * Runs a search from the input box's text whatever the editor action id is.
 * SerchActivity.onPrimaryAction also calls it directly with a null event.
 */
package com.obnovik.speed.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.obnovik.speed.R;
import com.obnovik.speed.view.Toaster;

class SearchInputActionListener
  implements TextView.OnEditorActionListener
{
  final SerchActivity activity;
  
  SearchInputActionListener(SerchActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Input is trimmed first, so whitespace-only text counts as empty.
   */
  public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    boolean consumed = false;
    // The text is read from the activity's inputBox, not from textView, so a direct call gives the
    // same result as a keyboard action.
    String query = this.activity.inputBox.getText().toString().trim();
    if (query.isEmpty())
    {
      Toaster.show(this.activity.context, R.string.toast_input_empty);
      // Returning true consumes the action, so an empty entry does nothing beyond the toast.
      consumed = true;
    }
    else
    {
      this.activity.search(query);
      SerchActivity.hideKeyboard(this.activity, this.activity.inputBox);
    }
    // After a search it returns false, so the default editor action still runs.
    return consumed;
  }
}
