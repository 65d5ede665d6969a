/*
 * Places the left card, using leftCardPoint, leftMidPoint and card1's size. It enters during the
 * first third of the intro. In phases three, four and five it takes the from-left, from-centre and
 * from-right moves.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

final class LeftCardState extends CardPhaseAnimator {

    LeftCardState(ThreeTarotLayout layout, TarotCardView cardView) {
        super(layout, cardView);
    }

    @Override
    final Point getStartPoint() {
        return layout.leftCardPoint;
    }

    @Override
    final Point getEndPoint() {
        return layout.leftMidPoint;
    }

    @Override
    final int getMiddleY() {
        return layout.card1Height;
    }

    @Override
    final int getMiddleX() {
        return layout.card1Width;
    }

    @Override
    final void applyFirstPhase(float fraction) {
        // Squeezes the entrance into the intro's first third: fraction 0.2 gives 0.6, and from
        // about 0.34 on the entrance stays at 1.
        applyCardEntrance(Math.min(1f, fraction * 3f));
    }

    @Override
    final void applyThirdPhase(float fraction) {
        moveCardFromLeft(fraction);
    }

    @Override
    final void applyFourthPhase(float fraction) {
        moveCardFromCenter(fraction);
    }

    @Override
    final void applyFifthPhase(float fraction) {
        moveCardFromRight(fraction);
    }
}
