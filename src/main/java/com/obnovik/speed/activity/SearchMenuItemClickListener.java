/*
 * Handles a pick in the search screen's menu dialog by matching the chosen label against fixed
 * slots of the options array, then closes the dialog.
 */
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
  
  SearchMenuItemClickListener(SerchActivity activity, List items, String[] options, AlertDialog dialog)
  {
    this.activity = activity;
    this.items = items;
    this.options = options;
    this.dialog = dialog;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String label = (String)this.items.get(position);
    // Only labels equal to the options at indexes 5, 6 and 7 trigger an action: setting lock open,
    // running the activity's menu action, or checking the connection. Any other label just closes
    // the dialog.
    if (label.equals(this.options[5])) {
      BrowserSettings.setLockOpen(true);
    } else if (label.equals(this.options[6])) {
      this.activity.onMenuAction();
    } else if (label.equals(this.options[7])) {
      ConnectivityUtils.checkConnection(this.activity.context);
    }
    this.dialog.hide();
    this.dialog.dismiss();
  }
}
