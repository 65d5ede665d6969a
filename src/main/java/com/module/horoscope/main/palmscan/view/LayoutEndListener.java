/*
 * When the wrapped runner's animation ends, shows the generating animation and fades its layout in
 * from below, chaining a result-end listener built from this one.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class LayoutEndListener extends AnimatorListenerAdapter {

    /**
     * This is not a HandLayout itself; the hand layout is reached through its handLayout field.
     */
    final HandLayoutDelayedRunner layout;

    LayoutEndListener(HandLayoutDelayedRunner handLayout) {
        this.layout = handLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        layout.handLayout.showGeneratingAnim();
        layout.handLayout.generatingAnimLayout.fadeInFromBelow(new ResultAnimEndListener(this));
    }
}
