package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the spinner has faded out, the step shows its success icon.
 */
final class FadeOutEndListener extends AnimatorListenerAdapter {

    private PalmTextAnimLayout layout;

    FadeOutEndListener(PalmTextAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.showSuccess();
    }
}
