/*
 * Writes each animated int to the view's left edge through setLeft, which changes the width unless
 * the right edge is animated alongside.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private DragImageView view;

    DragLeftUpdateListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        this.view.setLeft(value);
    }
}
