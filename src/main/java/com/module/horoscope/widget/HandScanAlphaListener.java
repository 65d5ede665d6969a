/*
 * On each frame, stores the animated int as the hand scan view's scanOffset, sets the scan paint's
 * alpha so it rises and then falls around mid-height, and posts a redraw.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class HandScanAlphaListener implements ValueAnimator.AnimatorUpdateListener {

    private HandScanView handScanView;

    HandScanAlphaListener(HandScanView handScanView) {
        this.handScanView = handScanView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        handScanView.scanOffset = (int) valueAnimator.getAnimatedValue();
        // With viewHeight 400, offset 100 gives fraction 0.25 and alpha 63, offset 300 gives (1 -
        // 0.75) * 255 = 63, and offset 200 gives 127.
        float fraction = (float) handScanView.scanOffset / handScanView.viewHeight;
        if (handScanView.scanOffset <= handScanView.viewHeight / 2) {
            handScanView.scanPaint.setAlpha((int) (fraction * 0xff));
        } else {
            handScanView.scanPaint.setAlpha((int) ((1 - fraction) * 0xff));
        }
        handScanView.postInvalidate();
    }
}
