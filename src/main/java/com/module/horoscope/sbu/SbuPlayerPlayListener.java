/*
 * Replays the finished media and then shows the shine text on the delegate's text layout.
 */
package com.module.horoscope.sbu;

import android.media.MediaPlayer;

final class SbuPlayerPlayListener implements MediaPlayer.OnCompletionListener {
  private SbusDelegate delegate;

  @Override
  public final void onCompletion(MediaPlayer it) {
    // start() after completion plays again from the beginning, which makes the media loop.
    it.start();
    SbusDelegate.getSbuTextLayout(this.delegate).showShineText();
  }

  SbuPlayerPlayListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
