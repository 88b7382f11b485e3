/*
 * A long press on a removable cell switches both the adapter and the activity into selection mode,
 * only if not already in it. It always returns true, so the press is consumed and no click
 * follows.
 */
package com.obnovik.speed.activity;

import android.view.View;

class BookmarkLongClickListener
  implements View.OnLongClickListener
{
  final BookmarkListAdapter adapter;
  
  BookmarkLongClickListener(BookmarkListAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public boolean onLongClick(View view)
  {
    if (!this.adapter.selectionMode)
    {
      this.adapter.setSelectionMode(true);
      this.adapter.activity.setEditMode(true);
    }
    return true;
  }
}
