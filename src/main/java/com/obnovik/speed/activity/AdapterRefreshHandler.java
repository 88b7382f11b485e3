/*
 * Redraws the bookmark grid when any message arrives, whatever its what code. Posting a message
 * here moves the notifyDataSetChanged call onto this handler's looper thread.
 */
package com.obnovik.speed.activity;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler
  extends Handler
{
  final BookmarkListAdapter adapter;
  
  AdapterRefreshHandler(BookmarkListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    this.adapter.notifyDataSetChanged();
  }
}
