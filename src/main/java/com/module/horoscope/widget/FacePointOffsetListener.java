/*
 * On each animation frame, stores the animated float in the FacePointImageView's scanOffset field
 * and invalidates the view, so the drawn point follows the animator.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FacePointOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    private FacePointImageView facePointImageView;

    FacePointOffsetListener(FacePointImageView facePointImageView) {
        this.facePointImageView = facePointImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs a float-valued animator such as ValueAnimator.ofFloat.
        float mScanPoint = (float) animator.getAnimatedValue();
        facePointImageView.scanOffset = mScanPoint;
        facePointImageView.invalidate();
    }
}
