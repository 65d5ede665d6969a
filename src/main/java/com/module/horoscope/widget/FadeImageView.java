package com.module.horoscope.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image that fades in as both sides of a pairing are chosen: hidden at first, half shown
 * with a dark veil while one side is chosen, fully shown and clear once both are.
 */
public class FadeImageView extends AppCompatImageView {
    private static final int VEIL = 0x99000000;
    private static final long DURATION = 300L;

    /** 0..255, written by the alpha animators. */
    int alpha = 0;
    /** The veil colour drawn over the image, written by the tint animator. */
    int tint = VEIL;
    private ValueAnimator alphaAnimator;
    private ValueAnimator tintAnimator;

    public FadeImageView(Context context) {
        super(context);
    }

    public FadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void animateAlpha(int to, ValueAnimator.AnimatorUpdateListener listener) {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        alphaAnimator = ValueAnimator.ofInt(alpha, to).setDuration(DURATION);
        alphaAnimator.addUpdateListener(listener);
        alphaAnimator.start();
    }

    private void animateTint(int to) {
        if (tintAnimator != null) {
            tintAnimator.cancel();
        }
        tintAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), tint, to).setDuration(DURATION);
        tintAnimator.addUpdateListener(new FadeImageTintListener(this));
        tintAnimator.start();
    }

    /** Both sides chosen. */
    public void showFade() {
        animateAlpha(255, new FadeImageAlphaListener(this));
        animateTint(0);
    }

    /** The left side was cleared: back to half shown and veiled. */
    public void resetLeftFade() {
        animateAlpha(128, new FadeImageLevelListener(this));
        animateTint(VEIL);
    }

    /** The right side was cleared: back to half shown and veiled. */
    public void resetRightFade() {
        animateAlpha(128, new FadeImageUpdateListener(this));
        animateTint(VEIL);
    }

    /** Nothing chosen: hidden. */
    public void resetFade() {
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
        }
        if (tintAnimator != null) {
            tintAnimator.cancel();
        }
        alpha = 0;
        tint = VEIL;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alpha <= 0) {
            return;
        }
        int save = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), alpha);
        super.onDraw(canvas);
        if (tint != 0) {
            canvas.drawColor(tint, PorterDuff.Mode.SRC_ATOP);
        }
        canvas.restoreToCount(save);
    }
}
