/*
 * Text animator that runs from the right card's top point to the right name point. It enters in
 * phase one using the static nameColor, and scales from normalScale toward scaleStep in phase two.
 * Phases three to five run the parent's moves from right, then left, then center.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

final class TextCardTransitionState extends TextPhaseAnimator {
   private ThreeTarotLayout layout;

   TextCardTransitionState(ThreeTarotLayout layout, TextView textView) {
      super(layout, textView);
      this.layout = layout;
   }

   @Override
   final Point getStartPoint() {
      return this.layout.rightCardTopPoint;
   }

   @Override
   final Point getEndPoint() {
      return this.layout.rightNamePoint;
   }

   @Override
   final void applySecondPhase(float fraction) {
      super.applySecondPhase(fraction);
      // Set after the parent call, so fraction 0 gives normalScale and 1 gives scaleStep.
      this.scale = this.layout.normalScale + (this.layout.scaleStep - this.layout.normalScale) * fraction;
   }

   @Override
   final int getMiddleX() {
      return this.layout.card3NameWidth;
   }

   @Override
   final int getMiddleY() {
      return this.layout.card1NameHeight;
   }

   @Override
   final void applyFirstPhase(float fraction) {
      this.applyTextEntrance(fraction, this.layout.selectedIndex, ThreeTarotLayout.nameColor);
      // Overwrites any x the entrance set, so during phase one the text stays level with the right
      // card's top point horizontally.
      this.position.x = this.layout.rightCardTopPoint.x;
   }

   @Override
   final void applyThirdPhase(float fraction) {
      // This order of right, left, center is the slide state's center, right, left shifted by one
      // step.
      super.moveTextFromRight(fraction);
   }

   @Override
   final void applyFourthPhase(float fraction) {
      super.moveTextFromLeft(fraction);
   }

   @Override
   final void applyFifthPhase(float fraction) {
      super.moveTextFromCenter(fraction);
   }
}
