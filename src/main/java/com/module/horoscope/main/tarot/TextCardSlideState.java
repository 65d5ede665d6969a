/*
 * Text animator that moves from the layout's card-row point toward the center name point. It
 * enters in phase one with the selected index and highlight color, and grows in phase two. Phases
 * three to five run the parent's moves from center, then right, then left.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

final class TextCardSlideState extends TextPhaseAnimator {
   private ThreeTarotLayout layout;

   TextCardSlideState(ThreeTarotLayout layout, TextView textView) {
      super(layout, textView);
      this.layout = layout;
   }

   @Override
   final Point getStartPoint() {
      return this.layout.cardRowPoint;
   }

   @Override
   final Point getEndPoint() {
      return this.layout.centerNamePoint;
   }

   @Override
   final int getMiddleX() {
      return this.layout.card2NameWidth;
   }

   @Override
   final int getMiddleY() {
      return this.layout.card1NameHeight;
   }

   @Override
   final void applyFirstPhase(float fraction) {
      // The entrance follows the full fraction, unlike the card animator, which delays its
      // entrance to the middle third.
      this.applyTextEntrance(fraction, this.layout.selectedIndex, this.layout.highlightColor);
   }

   @Override
   final void applySecondPhase(float fraction) {
      super.applySecondPhase(fraction);
      // Set after the parent call: fraction 0.5 lands halfway between normalScale and hoverScale.
      this.scale = this.layout.normalScale + (this.layout.hoverScale - this.layout.normalScale) * fraction;
   }

   @Override
   final void applyThirdPhase(float fraction) {
      // These are the same three moves TextCardTransitionState uses, in a shifted order: center,
      // right, left instead of right, left, center.
      super.moveTextFromCenter(fraction);
   }

   @Override
   final void applyFourthPhase(float fraction) {
      super.moveTextFromRight(fraction);
   }

   @Override
   final void applyFifthPhase(float fraction) {
      super.moveTextFromLeft(fraction);
   }
}
