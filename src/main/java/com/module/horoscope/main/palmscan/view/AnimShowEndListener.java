package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The guide brought back: visible from the start of the animation, and playing again at its end.
 */
final class AnimShowEndListener extends AnimatorListenerAdapter {

    private PalmGuideVideoLayout layout;

    AnimShowEndListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        layout.setVisibility(View.VISIBLE);
        layout.setOnClickListener(new PalmGuideNoOpClickListener(layout));
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.resumeGuide();
    }
}
