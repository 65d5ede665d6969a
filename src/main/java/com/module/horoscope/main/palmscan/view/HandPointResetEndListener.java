/*
 * Animation end listener that first animates the ring finger tag, then starts the finger animation
 * on the hand layout.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointResetEndListener extends AnimatorListenerAdapter {
    private HandPointView view;

    HandPointResetEndListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Animator also reports an end after cancel(), so a cancelled animator starts the finger
        // animation too.
        this.view.handLayout.animateRingTag();
        this.view.handLayout.startFingerAnim();
    }
}
