package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the finger text has gone, the palm line text takes its place.
 */
final class HandPointStarter extends AnimatorListenerAdapter {

    private HandLayoutDelayedStarter starter;

    HandPointStarter(HandLayoutDelayedStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        starter.handLayout.showPalmLineAnim();
    }
}
