package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class HandScanRepeatListener extends AnimatorListenerAdapter {

    private HandScanView handScanView;

    HandScanRepeatListener(HandScanView handScanView) {
        this.handScanView = handScanView;
    }

    /**
     * Runs once per repeat cycle. A set next-stop listener stops the scan and is then told, and a
     * set detect listener is told detection is possible.
     */
    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        if (handScanView.nextStopListener != null) {
            handScanView.stopScan();
            NextStopListener listener = handScanView.nextStopListener;
            listener.onNextStop();
        }
        if (handScanView.canDetectListener != null) {
            handScanView.canDetectListener.onFinished();
            HandScanView.clearCanDetectListener(handScanView);
        }
    }
}
