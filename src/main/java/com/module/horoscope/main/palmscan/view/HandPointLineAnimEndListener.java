/*
 * Animation end listener that asks the hand layout to animate the life line tag, and, when the
 * view's hand info has no BL line, also starts the palm line animation.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandPointLineAnimEndListener extends AnimatorListenerAdapter {
    private HandPointView view;

    HandPointLineAnimEndListener(HandPointView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.view.handLayout.animateLifeLineTag();
        if (this.view.handInfo.getLines().getBL() == null) {
            this.view.handLayout.startPalmLineAnim();
        }
    }
}
