/*
 * Saves the setting screen's hidden and lock switch values into ShareFlags, then closes the
 * screen. Both flags are written before finish.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.cache.ShareFlags;

class SettingSaveClickListener
  implements View.OnClickListener
{
  final Setting setting;
  
  SettingSaveClickListener(Setting setting)
  {
    this.setting = setting;
  }
  
  public void onClick(View view)
  {
    ShareFlags.setHidden(this.setting.switchPanel.isHiddenEnabled());
    ShareFlags.setLocked(this.setting.switchPanel.isLockEnabled());
    this.setting.finish();
  }
}
