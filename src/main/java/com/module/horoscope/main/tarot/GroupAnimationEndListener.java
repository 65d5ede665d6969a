/*
 * When a group animation ends, enables dragging on every child, then forwards the end event to the
 * wrapped listener, and finally calls the group's attachDragListeners.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GroupAnimationEndListener extends AnimatorListenerAdapter {
   private TarotCardGroupView group;
   private AnimatorListenerAdapter endListener;

   GroupAnimationEndListener(TarotCardGroupView group, AnimatorListenerAdapter endListener) {
      this.group = group;
      this.endListener = endListener;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);

      for(int i = 0; i < this.group.getChildCount(); ++i) {
         // Every child must be a DragImageView, or this cast throws ClassCastException.
         DragImageView child = (DragImageView)this.group.getChildAt(i);
         child.setCanDrag(true);
      }

      // Dragging is enabled before the wrapped listener runs, so it already sees draggable cards.
      this.endListener.onAnimationEnd(animation);
      this.group.attachDragListeners();
   }
}
