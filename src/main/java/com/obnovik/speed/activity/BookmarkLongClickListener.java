package com.obnovik.speed.activity;

import android.view.View;

class BookmarkLongClickListener
  implements View.OnLongClickListener
{
  final BookmarkListAdapter adapter;
  
  BookmarkLongClickListener(BookmarkListAdapter paramBookmarkListAdapter)
  {
    this.adapter = paramBookmarkListAdapter;
  }
  
  /**
   * Enters selection mode only once; returning true consumes the long press so no click follows
   * it.
   */
  public boolean onLongClick(View paramView)
  {
    if (!this.adapter.selectionMode)
    {
      this.adapter.setSelectionMode(true);
      ObnoVikActivity.access$3700(this.adapter.activity, true);
    }
    return true;
  }
}
