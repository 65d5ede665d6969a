/*
 * Animation end listener that asks the HandPointView's hand layout to animate the middle finger
 * tag once the animator finishes.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointTagEndListener extends AnimatorListenerAdapter {
    private HandPointView view;

    HandPointTagEndListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.handLayout.animateMiddleTag();
    }
}
