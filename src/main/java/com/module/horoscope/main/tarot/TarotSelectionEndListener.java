/*
 * When the animation it listens to ends, sets a fixed string resource as the text of the
 * delegate's three-card layout.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import palm.horoscope.tarot.reading.R;

final class TarotSelectionEndListener extends AnimatorListenerAdapter {
   private TarotSelectionDelegate delegate;

   TarotSelectionEndListener(TarotSelectionDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
      // The layout is read from the delegate at end time, so it must be non-null by then.
      this.delegate.threeTarotLayout.setText(R.string.dh);
   }
}
