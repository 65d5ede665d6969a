/*
 * When the point animation ends, moves the hand layout on to its next stage: first the line tag
 * animation, then the palm-line animation.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointEndListener extends AnimatorListenerAdapter {

    private HandPointView pointView;

    HandPointEndListener(HandPointView pointView) {
        this.pointView = pointView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // Reaches the layout through the point view's handLayout field, which must already be set
        // when the animation ends.
        pointView.handLayout.animateBlLineTag();
        pointView.handLayout.startPalmLineAnim();
    }
}
