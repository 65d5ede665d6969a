/*
 * Forwards the end of an animation to the wrapped listener, after the adapter's default end
 * handling has run.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandLineEndListener extends AnimatorListenerAdapter {

    private HandLineView lineView;
    private AnimatorListenerAdapter endListener;

    HandLineEndListener(HandLineView lineView, AnimatorListenerAdapter endListener) {
        this.lineView = lineView;
        this.endListener = endListener;
    }

    /**
     * The same animator object is passed on, so the wrapped listener sees the finished animation
     * unchanged.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        endListener.onAnimationEnd(animator);
    }
}
