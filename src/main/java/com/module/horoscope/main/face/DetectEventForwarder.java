package com.module.horoscope.main.face;

import com.module.horoscope.widget.FinishListener;

/**
 * Passes the finish event to FaceDetectDelegate.finishDetection for the delegate given at
 * construction.
 */
final class DetectEventForwarder implements FinishListener {
    private FaceDetectDelegate delegate;

    DetectEventForwarder(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFinish() {
        FaceDetectDelegate.finishDetection(delegate);
    }

}
