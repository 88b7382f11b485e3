package com.obnovik.speed.activity;

import android.view.View;

class TokensCloseClickListener
  implements View.OnClickListener
{
  final TokensActivity activity;
  
  TokensCloseClickListener(TokensActivity paramTokensActivity)
  {
    this.activity = paramTokensActivity;
  }
  
  /**
   * Closes without saving; only TokenSaveClickListener writes the value.
   */
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
