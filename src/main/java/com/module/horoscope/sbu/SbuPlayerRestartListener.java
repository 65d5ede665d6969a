/*
 * When playback ends, hides the animated layouts, restarts the media from the start, and resumes
 * the delegate's text layout.
 */
package com.module.horoscope.sbu;

import android.media.MediaPlayer;

final class SbuPlayerRestartListener implements MediaPlayer.OnCompletionListener {
  private SbusDelegate delegate;

  @Override
  public final void onCompletion(MediaPlayer it) {
    // Hiding comes first so the text layout's animations start again from a hidden state.
    SbusDelegate.getSbuTextLayout(this.delegate).hideAnimLayouts();
    it.start();
    SbusDelegate.resumeTextLayout(this.delegate);
  }

  SbuPlayerRestartListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
