/*
 * Card animator that feeds the shared layout's points, sizes and scales into the five phases: a
 * delayed entrance, a scale-up in phase two, then the parent's moves from center, right and left.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

final class CardSlideState extends CardPhaseAnimator {
   private ThreeTarotLayout layout;

   CardSlideState(ThreeTarotLayout layout, TarotCardView cardView) {
      super(layout, cardView);
      this.layout = layout;
   }

   @Override
   final Point getStartPoint() {
      return this.layout.textPoint;
   }

   @Override
   final Point getEndPoint() {
      return this.layout.centerPoint;
   }

   @Override
   final int getMiddleY() {
      return this.layout.card2Height;
   }

   @Override
   final int getMiddleX() {
      return this.layout.card2Width;
   }

   @Override
   final void applyFirstPhase(float fraction) {
      // The entrance only runs during the middle third of this phase.
      float entrance = 1.0F;
      // For example, fraction 0.5 gives (0.5 - 1/3) / (1/3) = 0.5 of the entrance, and any
      // fraction from 2/3 upward stays at 1.
      if(fraction < 0.33333334F) {
         entrance = 0.0F;
      } else if(fraction < 0.6666667F) {
         entrance = (fraction - 0.33333334F) / 0.33333334F;
      }

      this.applyCardEntrance(entrance);
   }

   @Override
   final void applySecondPhase(float fraction) {
      super.applySecondPhase(fraction);
      // Linear blend: fraction 0 gives baseScale, and 1 gives focusScale.
      this.scale = this.layout.baseScale + (this.layout.focusScale - this.layout.baseScale) * fraction;
      // This is assigned after the parent call, so it replaces any alpha the parent wrote.
      this.alpha = this.layout.unitScale;
   }

   @Override
   final void applyThirdPhase(float fraction) {
      super.moveCardFromCenter(fraction);
   }

   @Override
   final void applyFourthPhase(float fraction) {
      super.moveCardFromRight(fraction);
   }

   @Override
   final void applyFifthPhase(float fraction) {
      super.moveCardFromLeft(fraction);
   }
}
