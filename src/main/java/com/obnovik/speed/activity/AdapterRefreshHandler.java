package com.obnovik.speed.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Posts adapter refreshes onto the handler's thread; the message content is ignored.
 */
class AdapterRefreshHandler
  extends Handler
{
  final BookmarkListAdapter adapter;
  
  AdapterRefreshHandler(BookmarkListAdapter paramBookmarkListAdapter)
  {
    this.adapter = paramBookmarkListAdapter;
  }
  
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    this.adapter.notifyDataSetChanged();
  }
}
