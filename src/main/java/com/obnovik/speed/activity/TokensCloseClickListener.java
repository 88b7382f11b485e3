/*
 * Closes the tokens screen on click; it writes nothing itself.
 */
package com.obnovik.speed.activity;

import android.view.View;

class TokensCloseClickListener
  implements View.OnClickListener
{
  final TokensActivity activity;
  
  TokensCloseClickListener(TokensActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
