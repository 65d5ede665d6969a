/*
 * When the animation it listens to ends, this listener cancels whatever ripple animators the
 * CircleSpreadLayout holds at that moment. It pairs with CircleSpreadStartListener, which fills
 * and starts the same five fields.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CircleSpreadCancelListener extends AnimatorListenerAdapter {

    private CircleSpreadLayout circleSpreadLayout;

    CircleSpreadCancelListener(CircleSpreadLayout circleSpreadLayout) {
        this.circleSpreadLayout = circleSpreadLayout;
    }

    /**
     * Cancels all five ripple animators, the empty sets too if CircleSpreadStartListener has not
     * replaced them yet.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The fields are read at end time, so the animators cancelled are the latest ones stored,
        // whichever listener stored them.
        circleSpreadLayout.ripple4Animator.cancel();
        circleSpreadLayout.ripple1Animator.cancel();
        circleSpreadLayout.ripple5Animator.cancel();
        circleSpreadLayout.ripple2Animator.cancel();
        circleSpreadLayout.ripple3Animator.cancel();
    }
}
