/*
 * Per-card update listener for a group animation that writes each animated int to that card's top
 * edge through setTop.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class GroupTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   private TarotCardGroupView group;
   private DragImageView view;

   GroupTopUpdateListener(TarotCardGroupView group, DragImageView view) {
      this.group = group;
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The cast needs Integer values, so the animator must be built with ofInt.
      int value = (Integer)animator.getAnimatedValue();
      this.view.setTop(value);
   }
}
