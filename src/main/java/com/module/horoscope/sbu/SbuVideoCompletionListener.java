package com.module.horoscope.sbu;

import android.media.MediaPlayer;

/**
 * When the video ends, hides the animated layouts, replays the video from the start, and pauses
 * the delegate's text layout.
 */
final class SbuVideoCompletionListener implements MediaPlayer.OnCompletionListener {
  private SbusDelegate delegate;

  @Override
  public final void onCompletion(MediaPlayer it) {
    SbusDelegate.getSbuTextLayout(this.delegate).hideAnimLayouts();
    it.start();
    SbusDelegate.pauseTextLayoutFromDelegate(this.delegate);
  }

  SbuVideoCompletionListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
