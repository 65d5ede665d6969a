/*
 * When the player reports an error, it resets the delegate's banner.
 */
package com.module.horoscope.sbu;

import android.media.MediaPlayer;

final class SbuPlayerErrorListener implements MediaPlayer.OnErrorListener {
  private SbusDelegate delegate;

  @Override
  public final boolean onError(MediaPlayer mp, int what, int extra) {
    SbusDelegate.resetBanner(this.delegate);
    // Returning true marks the error as handled, so MediaPlayer does not go on to call the
    // completion listener.
    return true;
  }

  SbuPlayerErrorListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
