package com.module.horoscope.main.tarot;

import android.animation.ValueAnimator;

/**
 * Turns the card to the animated degree while it fades back in.
 */
final class DragAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final DragImageView view;

    DragAlphaUpdateListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        view.setRotation((Integer) animator.getAnimatedValue());
        view.setAlpha(animator.getAnimatedFraction());
    }
}
