/*
 * Receives the detector's outcome and writes it into the owning FaceDetectDelegate. An error sets
 * status "detection fail" and shows the no-face state; a success sets "success" and plays the
 * result animation.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.main.DetectCallback;

final class FaceDetectListener implements DetectCallback {
    final FaceDetectDelegate delegate;

    FaceDetectListener(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onError(int errorCode) {
        delegate.status = "detection fail";
        // The same status string given here is later read by exitDetection.
        zkjaEeH.dMbinPi(delegate.status);
        delegate.scanLayout.showNoFace();
    }

    @Override
    public final void onSuccess(String resultJson, Object FaceDirectionCallback) {
        delegate.status = "success";
        delegate.scanLayout.showFaceFound();
        delegate.scanLayout.playCorrectAnimation(new ResultAnimationListener(this));
    }
}
