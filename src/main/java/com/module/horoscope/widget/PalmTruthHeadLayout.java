/*
 * Header layout that floats four palm decoration images up and down and pulses a circular
 * background. onFinishInflate looks up the child views by id and builds one AnimatorSet that plays
 * four looping translationY animators together. startAnimation and stopAnimation then drive that
 * set and the circle's pulse as a pair. Both rely on the fields set in onFinishInflate, so they
 * should only be called after inflation has finished.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import palm.horoscope.tarot.reading.R;

public class PalmTruthHeadLayout extends ConstraintLayout {

    private AppCompatImageView palmShape;
    private AppCompatImageView palmHeart;
    private AppCompatImageView palmBox;
    private AppCompatImageView palmHead;
    private AppCompatImageView palmLeaf;

    private CircleScaleView circleBg;
    private AnimatorSet animatorSet = null;

    public PalmTruthHeadLayout(Context context) {
        super(context);
    }

    public PalmTruthHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmTruthHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        palmShape = findViewById(R.id.palmshape);
        palmHeart = findViewById(R.id.palmheart);
        palmBox = findViewById(R.id.palmbox);
        palmHead = findViewById(R.id.palmhead);
        palmLeaf = findViewById(R.id.palmleaf);
        circleBg = findViewById(R.id.circle_bg);

        // Each animator moves from 0 to an offset in pixels and back to 0. Paired images get
        // opposite signs, so the heart dips 31 while the box rises 31. The durations differ (3500,
        // 4000, 4500 and 5000 ms), so the four cycles drift out of phase with each other.
        animatorSet = new AnimatorSet();
        ObjectAnimator heartAnimator = ObjectAnimator.ofFloat(palmHeart, "translationY", 0, 31, 0);
        ObjectAnimator boxAnimator = ObjectAnimator.ofFloat(palmBox, "translationY", 0, -31, 0);
        ObjectAnimator headAnimator = ObjectAnimator.ofFloat(palmHead, "translationY", 0, 41, 0);
        ObjectAnimator leafAnimator = ObjectAnimator.ofFloat(palmLeaf, "translationY", 0, -41, 0);

        setupAnimator(heartAnimator, 3500);
        setupAnimator(boxAnimator, 4000);
        setupAnimator(headAnimator, 5000);
        setupAnimator(leafAnimator, 4500);
        animatorSet.playTogether(heartAnimator, boxAnimator, headAnimator, leafAnimator);
    }

    /**
     * Uses linear timing with an infinite REVERSE repeat, so every other cycle replays the
     * keyframes backwards. The keyframes 0, offset, 0 are symmetric, so the image keeps
     * oscillating without a jump at the cycle boundary.
     */
    private static void setupAnimator(ObjectAnimator animator, int duration) {
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    public final void startAnimation() {
        if (animatorSet == null && circleBg == null) {
            return;
        }
        // Returns early only when both the set and the pulse are already running. If either one is
        // stopped, both are started.
        if (animatorSet.isRunning() && circleBg.isAnimating()) {
            return;
        }
        animatorSet.start();
        circleBg.startPulse();
    }

    /**
     * Cancels each animation only if it is running, so calling this twice, or before any start,
     * does nothing. Cancelling leaves the images at whatever offset they had reached.
     */
    public final void stopAnimation() {
        if (animatorSet == null && circleBg == null) {
            return;
        }
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        if (circleBg.isAnimating()) {
            circleBg.stopPulse();
        }
    }
}
