/*
 * Per-card update listener for a group animation that writes each animated int to that card's left
 * edge through setLeft.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class GroupLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   private TarotCardGroupView group;
   private DragImageView view;

   GroupLeftUpdateListener(TarotCardGroupView group, DragImageView view) {
      this.group = group;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast needs Integer values, so the animator must be built with ofInt.
      int value = (Integer)animator.getAnimatedValue();
      this.view.setLeft(value);
   }
}
