/*
 * Receives the palm detection outcome for a PalmPreviewDelegate. Both outcomes stop the scan
 * animation first. Errors are then shown in the bottom layout, and a result opens
 * PalmResultingDelegate.
 */
package com.module.horoscope.main.palmscan;

import com.module.horoscope.main.DetectCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

final class PalmPreviewCallback implements DetectCallback {

    private PalmPreviewDelegate previewDelegate;

    PalmPreviewCallback(PalmPreviewDelegate delegate) {
        previewDelegate = delegate;
    }

    @Override
    public final void onSuccess(String type, Object bean) {
        // The cast accepts a HandAiInfo or null; any other bean type throws ClassCastException.
        HandAiInfo handAiInfo = (HandAiInfo) bean;
        previewDelegate.handScanView.stopScan();
        // A success with no HandAiInfo is shown as error code 10005 instead of opening the result
        // page.
        if (handAiInfo == null) {
            previewDelegate.bottomLayout.showError(10005);
            return;
        }
        previewDelegate.start(PalmResultingDelegate.newInstance(type, handAiInfo));
    }

    @Override
    public final void onError(int errorCode) {
        previewDelegate.handScanView.stopScan();
        previewDelegate.bottomLayout.showError(errorCode);
    }
}
