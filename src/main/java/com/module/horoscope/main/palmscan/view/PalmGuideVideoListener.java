package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Brackets the guide-video animation: it hides the guide when the animation starts and, when it
 * ends, removes the layout, drops its click listener and rewinds the video.
 */
final class PalmGuideVideoListener extends AnimatorListenerAdapter {
    private PalmGuideVideoLayout layout;

    PalmGuideVideoListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        layout.hideGuide();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        layout.setVisibility(View.GONE);
        // With the click listener cleared, taps on the hidden layout no longer trigger anything.
        layout.setOnClickListener(null);
        // Seeking to 0 makes the next showing play from the beginning.
        layout.videoView.seekTo(0);
    }
}
