/*
 * Stores the input field's token, trimmed, in SharedPreferences under the sp_readability_token
 * key, or shows a toast when the field is blank.
 */
package com.obnovik.speed.activity;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.obnovik.speed.R;
import com.obnovik.speed.view.Toaster;

class TokenSaveClickListener
  implements View.OnClickListener
{
  final TokensActivity activity;
  private final EditText input;
  private final SharedPreferences preferences;
  
  TokenSaveClickListener(TokensActivity activity, EditText input, SharedPreferences preferences)
  {
    this.activity = activity;
    this.input = input;
    this.preferences = preferences;
  }
  
  public void onClick(View view)
  {
    // Whitespace-only input counts as empty, and the saved value is trimmed the same way.
    if (this.input.getText().toString().trim().isEmpty()) {
      Toaster.show(this.activity, R.string.toast_input_empty);
    } else {
      // commit writes synchronously, so the success toast shows after the value is stored.
      this.preferences.edit().putString(this.activity.getString(R.string.sp_readability_token), this.input.getText().toString().trim()).commit();
      Toaster.show(this.activity, R.string.toast_add_token_successful);
    }
  }
}
