/*
 * Moves the hint between textPoint and bottomPoint, using textWidth and textHeight as its size.
 * Phase one fades it out in place, phase two fades it in at bottomPoint, and later phases hold
 * that end state.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.view.View;

/**
 * The shimmering hint: over the middle slot before the intro, fading out while the cards turn,
 * then shown under the cards.
 */
final class TextAnimator extends CardStateSlot {

    TextAnimator(ThreeTarotLayout layout, View textView) {
        super(layout, textView);
    }

    @Override
    final Point getStartPoint() {
        return layout.textPoint;
    }

    @Override
    final Point getEndPoint() {
        return layout.bottomPoint;
    }

    @Override
    final int getMiddleX() {
        return layout.textWidth;
    }

    @Override
    final int getMiddleY() {
        return layout.textHeight;
    }

    @Override
    final void applyFirstPhase(float fraction) {
        // Resets to the start state first, so alpha goes from 1 at fraction 0 to 0 at fraction 1.
        applyInitial();
        alpha = 1f - fraction;
    }

    @Override
    final void applySecondPhase(float fraction) {
        // Jumps straight to the end point with no travel; only alpha changes.
        position.set(getEndPoint().x, getEndPoint().y);
        alpha = fraction;
    }

    @Override
    final void applyThirdPhase(float fraction) {
        // Keeps the hint fully shown at the bottom.
        applySecondPhase(1f);
    }

    @Override
    final void applyFourthPhase(float fraction) {
        applySecondPhase(1f);
    }

    @Override
    final void applyFifthPhase(float fraction) {
        applySecondPhase(1f);
    }
}
