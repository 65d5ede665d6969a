/*
 * Copies each animated float into the FaceScanView's scanPosition and invalidates it, so the view
 * redraws at the new position every frame.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class FaceScanUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private FaceScanView faceScanView;

    FaceScanUpdateListener(FaceScanView faceScanView) {
        this.faceScanView = faceScanView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        faceScanView.scanPosition = (float) animation.getAnimatedValue();
        faceScanView.invalidate();
    }
}
