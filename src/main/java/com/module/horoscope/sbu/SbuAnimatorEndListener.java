/*
 * Re-enables clicks on the delegate's back view once an animation finishes.
 */
package com.module.horoscope.sbu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SbuAnimatorEndListener extends AnimatorListenerAdapter {

  private SbusDelegate delegate;

  /**
   *
   * @param it Animator that has ended.
   */
  @Override
  public final void onAnimationEnd(Animator it) {
    super.onAnimationEnd(it);
    // After this, taps on the back view are handled again.
    SbusDelegate.getBackView(delegate).setClickable(true);
  }

  SbuAnimatorEndListener(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
