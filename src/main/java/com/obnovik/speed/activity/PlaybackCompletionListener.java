package com.obnovik.speed.activity;

import android.media.MediaPlayer;

class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
  final ObnoVikActivity activity;
  
  PlaybackCompletionListener(ObnoVikActivity paramObnoVikActivity)
  {
    this.activity = paramObnoVikActivity;
  }
  
  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    this.activity.onMediaCompletion();
  }
  
  /**
   * Returning false tells MediaPlayer the error was not handled, so it goes on to call its
   * completion listener.
   */
  public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
  {
    return false;
  }
}
