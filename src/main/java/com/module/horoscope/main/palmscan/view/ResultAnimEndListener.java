package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the result animation ends, asks the hand layout, reached through the owning
 * LayoutEndListener, for the hand result.
 */
final class ResultAnimEndListener extends AnimatorListenerAdapter {
    private LayoutEndListener owner;

    ResultAnimEndListener(LayoutEndListener endListener) {
        this.owner = endListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.layout.handLayout.getHandResult();
    }
}
