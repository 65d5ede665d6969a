/*
 * Feeds each frame of an integer ValueAnimator into a DragImageView's right edge; the animator
 * must be built with ofInt, or the cast fails.
 */
package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

final class DragRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DragImageView view;

    DragRightUpdateListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.setRight((Integer) animator.getAnimatedValue());
    }
}
