/*
 * When the animation it listens to ends, this listener builds one spread animator for each of the
 * layout's five ripple views through CircleSpreadLayout.createSpreadAnimator. It stores each
 * animator in a layout field and then starts all five. CircleSpreadCancelListener later cancels
 * whatever those same fields hold.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CircleSpreadStartListener extends AnimatorListenerAdapter {

    private CircleSpreadLayout circleSpreadLayout;

    CircleSpreadStartListener(CircleSpreadLayout circleSpreadLayout) {
        this.circleSpreadLayout = circleSpreadLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The second argument rises from 0.6 to 1 in steps of 0.1. The field names do not match
        // the ripple numbers, so ripple1 goes into ripple4Animator, and the cancel side must use
        // the same fields.
        circleSpreadLayout.ripple4Animator = CircleSpreadLayout.createSpreadAnimator(circleSpreadLayout.ripple1,
                0.6f);
        circleSpreadLayout.ripple1Animator = CircleSpreadLayout.createSpreadAnimator(circleSpreadLayout.ripple2,
                0.7f);
        circleSpreadLayout.ripple5Animator = CircleSpreadLayout.createSpreadAnimator(circleSpreadLayout.ripple3,
                0.8f);
        circleSpreadLayout.ripple2Animator = CircleSpreadLayout.createSpreadAnimator(circleSpreadLayout.ripple4,
                0.9f);
        circleSpreadLayout.ripple3Animator = CircleSpreadLayout.createSpreadAnimator(circleSpreadLayout.ripple5, 1f);

        // All five are started in one call, after all are stored, so the ripples begin together.
        circleSpreadLayout.ripple4Animator.start();
        circleSpreadLayout.ripple1Animator.start();
        circleSpreadLayout.ripple5Animator.start();
        circleSpreadLayout.ripple2Animator.start();
        circleSpreadLayout.ripple3Animator.start();
    }
}
