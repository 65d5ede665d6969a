/*
 * Moves the left card's name from above the left card to leftNamePoint, using card1's name size.
 * During the intro it fades in with a colour shift, and in phases three to five it takes the
 * from-left, from-centre and from-right text moves.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.widget.TextView;

final class LeftNameState extends TextPhaseAnimator {

    LeftNameState(ThreeTarotLayout layout, TextView textView) {
        super(layout, textView);
    }

    @Override
    final Point getStartPoint() {
        return layout.leftCardTopPoint;
    }

    @Override
    final Point getEndPoint() {
        return layout.leftNamePoint;
    }

    @Override
    final int getMiddleX() {
        return layout.card1NameWidth;
    }

    @Override
    final int getMiddleY() {
        return layout.card1NameHeight;
    }

    @Override
    final void applyFirstPhase(float fraction) {
        applyTextEntrance(fraction, layout.selectedIndex, ThreeTarotLayout.nameColor);
        // Pins x to the left card's top point after the entrance has set the position.
        position.x = layout.leftCardTopPoint.x;
    }

    @Override
    final void applySecondPhase(float fraction) {
        super.applySecondPhase(fraction);
        // Runs the base move at full alpha first, then grows the name from normalScale to
        // scaleStep in step with it; at fraction 0.5 the scale is midway between them.
        scale = layout.normalScale + (layout.scaleStep - layout.normalScale) * fraction;
    }

    @Override
    final void applyThirdPhase(float fraction) {
        moveTextFromLeft(fraction);
    }

    @Override
    final void applyFourthPhase(float fraction) {
        moveTextFromCenter(fraction);
    }

    @Override
    final void applyFifthPhase(float fraction) {
        moveTextFromRight(fraction);
    }
}
