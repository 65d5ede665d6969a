/*
 * Writes each animated int to the view's top edge through setTop, which changes the height unless
 * the bottom edge is animated alongside.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DragImageView view;

    DragTopUpdateListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        this.view.setTop(value);
    }
}
