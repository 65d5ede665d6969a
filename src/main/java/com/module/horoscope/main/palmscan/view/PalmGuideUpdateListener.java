/*
 * Holds the layout so that each animator frame can be handed, together with its animator, to a
 * static helper on that layout.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

/**
 * Forwards every frame to PalmGuideVideoLayout.updateGuideText, which holds the per-frame logic.
 */
final class PalmGuideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private PalmGuideVideoLayout layout;

    PalmGuideUpdateListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The helper is static, so the layout must be passed explicitly along with the animation.
        PalmGuideVideoLayout.updateGuideText(layout, animation);
    }
}
