/*
 * Animation end listener that asks the HandPointView's hand layout to animate the little finger
 * tag once the animator finishes.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointAlphaEndListener extends AnimatorListenerAdapter {
    private HandPointView view;

    HandPointAlphaEndListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.handLayout.animateLittleTag();
    }
}
