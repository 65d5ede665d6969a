/*
 * Places the right card, using rightCardPoint, rightMidPoint and card3's size. It enters during
 * the last third of the intro. In phases three, four and five it takes the from-right, from-left
 * and from-centre moves.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;

final class RightCardState extends CardPhaseAnimator {

    RightCardState(ThreeTarotLayout layout, TarotCardView cardView) {
        super(layout, cardView);
    }

    @Override
    final Point getStartPoint() {
        return layout.rightCardPoint;
    }

    @Override
    final Point getEndPoint() {
        return layout.rightMidPoint;
    }

    @Override
    final int getMiddleY() {
        return layout.card3Height;
    }

    @Override
    final int getMiddleX() {
        return layout.card3Width;
    }

    @Override
    final void applyFirstPhase(float fraction) {
        // Maps the intro's last third onto 0 to 1: fraction 0.5 gives 0, 0.8 gives 0.4, and 1
        // gives 1.
        applyCardEntrance(Math.max(0f, fraction * 3f - 2f));
    }

    @Override
    final void applyThirdPhase(float fraction) {
        moveCardFromRight(fraction);
    }

    @Override
    final void applyFourthPhase(float fraction) {
        moveCardFromLeft(fraction);
    }

    @Override
    final void applyFifthPhase(float fraction) {
        moveCardFromCenter(fraction);
    }
}
