/*
 * Handles the add-website dialog's button. It builds a BrowseRecord from the title and URL fields
 * and saves it through SiteDao to the list chosen by the activity's source.
 */
package com.obnovik.speed.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.obnovik.speed.R;
import com.obnovik.speed.database.BrowseRecord;
import com.obnovik.speed.database.SiteDao;

class AddWebsiteDialogListener
  implements DialogInterface.OnClickListener
{
  final AddWebsiteActivity activity;
  private final EditText urlInput;
  private final EditText titleInput;
  
  AddWebsiteDialogListener(AddWebsiteActivity activity, EditText urlInput, EditText titleInput)
  {
    this.activity = activity;
    this.urlInput = urlInput;
    this.titleInput = titleInput;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    // Only the URL must be non-empty, and the check is on the raw text, so an empty title is saved
    // as is.
    if (!TextUtils.isEmpty(this.urlInput.getText().toString()))
    {
      BrowseRecord record = new BrowseRecord();
      record.setTitle(this.titleInput.getText().toString());
      record.setUrl(this.urlInput.getText().toString());
      // Source add saves a normal website and source privacy saves a privacy site. Any other
      // source saves nothing but still reaches the success toast below.
      if ("add".equals(this.activity.source)) {
        SiteDao.getInstance().saveWebsite(this.activity, record);
      } else if ("privacy".equals(this.activity.source)) {
        SiteDao.getInstance().savePrivacySite(this.activity, record);
      }
      Toast.makeText(this.activity, R.string.add_url_succeed, Toast.LENGTH_SHORT).show();
    }
    else
    {
      Toast.makeText(this.activity, R.string.url_not_empty, Toast.LENGTH_SHORT).show();
    }
  }
}
