/*
 * Adapts an AnimRepeatListener finish callback into a call to FaceDetectDelegate.startFaceDetect
 * for the delegate given at construction.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.widget.AnimRepeatListener;

final class DetectEventForwarder implements AnimRepeatListener {
    private FaceDetectDelegate delegate;

    DetectEventForwarder(FaceDetectDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFinish() {
        FaceDetectDelegate.startFaceDetect(delegate);
    }

}
