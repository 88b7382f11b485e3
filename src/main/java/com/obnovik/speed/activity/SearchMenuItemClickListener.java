package com.obnovik.speed.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obnovik.speed.utils.ConnectivityUtils;
import com.obnovik.speed.browser.BrowserSettings;

import java.util.List;

class SearchMenuItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SerchActivity activity;
  private final List items;
  private final String[] options;
  private final AlertDialog dialog;
  
  SearchMenuItemClickListener(SerchActivity paramSerchActivity, List paramList, String[] paramArrayOfString, AlertDialog paramAlertDialog)
  {
    this.activity = paramSerchActivity;
    this.items = paramList;
    this.options = paramArrayOfString;
    this.dialog = paramAlertDialog;
  }
  
  /**
   * The chosen label is matched against options 5, 6 and 7; any other entry only closes the
   * dialog.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    String str = (String)this.items.get(paramInt);
    if (str.equals(this.options[5])) {
      BrowserSettings.setLockOpen(true);
    } else if (str.equals(this.options[6])) {
      this.activity.onMenuAction();
    } else if (str.equals(this.options[7])) {
      ConnectivityUtils.checkConnection(this.activity.context);
    }
    // The dialog is closed after every choice, including unmatched ones.
    this.dialog.hide();
    this.dialog.dismiss();
  }
}
