/*
 * Animation end listener that hides the energetic, trust and creative captions of an
 * SbuBallAnimLayout once its animator finishes; GONE rather than INVISIBLE also frees the space
 * they held.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class BallAnimEndListener extends AnimatorListenerAdapter {
    private SbuBallAnimLayout layout;

    BallAnimEndListener(SbuBallAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.layout.energeticText.setVisibility(View.GONE);
        this.layout.trustText.setVisibility(View.GONE);
        this.layout.creativeText.setVisibility(View.GONE);
    }
}
