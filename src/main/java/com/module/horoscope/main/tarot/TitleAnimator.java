/*
 * Keeps the title at titlePoint. Start and end are the same point, and every phase only reapplies
 * the initial state, so the title never moves while the cards animate.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.view.View;

/**
 * The title stays at the top in every phase.
 */
final class TitleAnimator extends CardStateSlot {

    TitleAnimator(ThreeTarotLayout layout, View titleView) {
        super(layout, titleView);
    }

    @Override
    final Point getStartPoint() {
        return layout.titlePoint;
    }

    @Override
    final Point getEndPoint() {
        return layout.titlePoint;
    }

    @Override
    final int getMiddleX() {
        // The width comes from the title's own measurement, so the title must be measured before
        // any phase runs; the height comes from the layout's titleHeight instead.
        return view.getMeasuredWidth();
    }

    @Override
    final int getMiddleY() {
        return layout.titleHeight;
    }

    @Override
    final void applyFirstPhase(float fraction) {
        applyInitial();
    }

    @Override
    final void applySecondPhase(float fraction) {
        applyInitial();
    }

    @Override
    final void applyThirdPhase(float fraction) {
        applyInitial();
    }

    @Override
    final void applyFourthPhase(float fraction) {
        applyInitial();
    }

    @Override
    final void applyFifthPhase(float fraction) {
        applyInitial();
    }
}
