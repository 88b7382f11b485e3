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
  
  AddWebsiteDialogListener(AddWebsiteActivity paramAddWebsiteActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.activity = paramAddWebsiteActivity;
    this.urlInput = paramEditText1;
    this.titleInput = paramEditText2;
  }
  
  /**
   * Only the URL is required; the title may be empty. The URL is checked untrimmed, so spaces
   * alone pass.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (!TextUtils.isEmpty(this.urlInput.getText().toString()))
    {
      BrowseRecord localBrowseRecord = new BrowseRecord();
      localBrowseRecord.setTitle(this.titleInput.getText().toString());
      localBrowseRecord.setUrl(this.urlInput.getText().toString());
      // source chooses the table: "add" for websites, "privacy" for private sites. With any other
      // source nothing is saved; the toast below is shown regardless.
      if ("add".equals(this.activity.source)) {
        SiteDao.getInstance().saveWebsite(this.activity, localBrowseRecord);
      } else if ("privacy".equals(this.activity.source)) {
        SiteDao.getInstance().savePrivacySite(this.activity, localBrowseRecord);
      }
      Toast.makeText(this.activity, R.string.add_url_succeed, Toast.LENGTH_SHORT).show();
    }
    else
    {
      Toast.makeText(this.activity, R.string.url_not_empty, Toast.LENGTH_SHORT).show();
    }
  }
}
