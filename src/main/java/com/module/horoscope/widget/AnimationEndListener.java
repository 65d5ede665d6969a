/*
 * Clears the animating flag on the owner's layout once an animation finishes.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束时清除动画进行中的标记
 */
final class AnimationEndListener extends AnimatorListenerAdapter {
    private MagicBallAnimController owner;

    AnimationEndListener(MagicBallAnimController owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Animator.cancel also delivers onAnimationEnd, so the flag is cleared after a cancel as
        // well as after a normal finish.
        owner.layout.animating = false;
    }
}
