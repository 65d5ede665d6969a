/*
 * Fades the result screen's extra title, item list and divider together by copying each animation
 * frame's value onto the alpha of all three views.
 */
package com.module.horoscope.main.baby;

import android.animation.ValueAnimator;

final class BabyAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private BabyPredictResultDelegate resultDelegate;

  BabyAlphaUpdateListener(BabyPredictResultDelegate resultDelegate) {
    this.resultDelegate = resultDelegate;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    // The cast assumes the animator produces float values; an int-valued animator would throw
    // ClassCastException here.
    float animatedValue = (float) animation.getAnimatedValue();
    resultDelegate.moreTitleView.setAlpha(animatedValue);
    resultDelegate.moreItemsLayout.setAlpha(animatedValue);
    resultDelegate.lineView.setAlpha(animatedValue);
  }
}
