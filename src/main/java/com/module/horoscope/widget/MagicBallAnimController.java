package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Marks the magic ball as animating while its set runs; at the end clears the mark and tells the
 * layout's listener.
 */
final class MagicBallAnimController extends AnimatorListenerAdapter {
    final MagicBallEffectLayout layout;
    private final AnimationEndListener endListener;
    private boolean cancelled;

    MagicBallAnimController(MagicBallEffectLayout layout) {
        this.layout = layout;
        this.endListener = new AnimationEndListener(this);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        layout.animating = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        endListener.onAnimationEnd(animation);
        if (!cancelled && layout.animListener != null) {
            layout.animListener.onComplete();
        }
    }
}
