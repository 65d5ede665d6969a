/*
 * Starts the stored ObjectAnimator again each time an animation this listener is attached to ends,
 * which loops the animator endlessly when it is attached to itself.
 */
package com.module.horoscope.sbu.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public final class RestartAnimatorListener extends AnimatorListenerAdapter {
    private ObjectAnimator animator;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.animator.start();
    }

    RestartAnimatorListener(ObjectAnimator objectAnimator) {
        this.animator = objectAnimator;
    }
}
