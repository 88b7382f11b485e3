/*
 * Acts as reload or stop for the search screen's current page, depending on its load state.
 */
package com.obnovik.speed.activity;

import android.view.View;

import com.obnovik.speed.R;
import com.obnovik.speed.view.BrowserWebView;
import com.obnovik.speed.view.Toaster;

class SearchReloadClickListener
  implements View.OnClickListener
{
  final SerchActivity activity;
  
  SearchReloadClickListener(SerchActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    // If the current view is not a BrowserWebView, including when it is null, a refresh-failed
    // toast shows instead.
    if ((this.activity.currentView instanceof BrowserWebView))
    {
      BrowserWebView webView = (BrowserWebView)this.activity.currentView;
      // A fully loaded page reloads; a page still loading is stopped instead.
      if (webView.isFullyLoaded()) {
        webView.reload();
      } else {
        webView.stopLoading();
      }
    }
    else
    {
      Toaster.show(this.activity.context, R.string.toast_refresh_failed);
    }
  }
}
