/*
 * Receives the merge request's status callbacks and posts each one onto the UI thread through the
 * result delegate's toolbar view. A ready camera, a new encoded image and an error each get their
 * own runnable. The success runnable also receives the rate dialog so it can show that dialog once
 * the image is loaded.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;

import app.abtest.RateDialog;

import com.module.horoscope.main.face.FaceStatusListener;

final class BabyFaceCallback implements FaceStatusListener {
    final BabyPredictResultDelegate delegate;
    final RateDialog dialog;

    BabyFaceCallback(BabyPredictResultDelegate delegate, RateDialog dialog) {
        this.delegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onCameraReady() {
        this.delegate.toolbar.post(new BabyCameraRefreshRunnable(this));
    }

    @Override
    public final void onStatusChanged(String encodedImage) {
        zkjaEeH.iVXYvLJ();
        this.delegate.toolbar.post(new BabyFaceResultRunnable(this, encodedImage));
    }

    @Override
    public final void onError(String message) {
        this.delegate.toolbar.post(new BabyLogRunnable(this, message));
    }
}
