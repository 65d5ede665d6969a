package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * However the move ends, the card is left fully opaque.
 */
final class DragAnimationEndListener extends AnimatorListenerAdapter {
    private final DragImageView view;

    DragAnimationEndListener(DragImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.setAlpha(1f);
    }
}
