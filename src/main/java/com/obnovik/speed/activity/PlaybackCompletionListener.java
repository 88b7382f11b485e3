/*
 * Forwards the media player's completion event to the main activity's onMediaCompletion.
 */
package com.obnovik.speed.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
  final ObnoVikActivity activity;
  
  PlaybackCompletionListener(ObnoVikActivity activity)
  {
    this.activity = activity;
  }
  
  public void onCompletion(MediaPlayer player)
  {
    this.activity.onMediaCompletion();
  }
  
  /**
   * Returning false marks the error as unhandled, so MediaPlayer then calls its completion
   * listener.
   */
  public boolean onError(MediaPlayer player, int what, int extra)
  {
    return false;
  }
}
