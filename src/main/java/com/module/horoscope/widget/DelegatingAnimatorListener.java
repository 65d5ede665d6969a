/*
 * Passes the start and end callbacks of an animation straight to a wrapped
 * AnimatorListenerAdapter. Cancel and repeat callbacks reach only the base adapter's empty
 * methods.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class DelegatingAnimatorListener extends AnimatorListenerAdapter {

    private SplashBallLayout   splashBallLayout;
    /**
     * Receives onAnimationStart and onAnimationEnd, so it must be non-null.
     */
    private AnimatorListenerAdapter delegate;

    DelegatingAnimatorListener(
            SplashBallLayout splashBallLayout,
            AnimatorListenerAdapter delegate
    ) {
        this.splashBallLayout = splashBallLayout;
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        delegate.onAnimationStart(animator);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        delegate.onAnimationEnd(animation);
    }
}
