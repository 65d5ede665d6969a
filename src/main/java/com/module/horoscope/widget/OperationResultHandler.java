/*
 * Receives detection results for a BabyScanHeadLayout. On error or success it sets dadState to
 * FAIL or SUCCESS, passes the state's name to zkjaEeH.kWUgouZ and calls updateResultState.
 */
package com.module.horoscope.widget;

import com.module.horoscope.main.DetectCallback;

final class OperationResultHandler implements DetectCallback {
    private BabyScanHeadLayout headLayout;

    /**
     * 初始化
     */
    OperationResultHandler(BabyScanHeadLayout layout) {
        headLayout = layout;
    }

    @Override
    public final void onError(int code) {
        // Once the layout has been released, results arriving later are ignored and change
        // nothing.
        if (headLayout.isReleased) return;
        headLayout.dadState = ScanState.FAIL;
        android.arch.lifecycle.zkjaEeH.kWUgouZ(headLayout.dadState.name());
        headLayout.updateResultState();
    }

    @Override
    public final void onSuccess(String code, Object result) {
        // The same released check as in onError, so a late success cannot update a released
        // layout.
        if (!headLayout.isReleased) {
            headLayout.dadState = ScanState.SUCCESS;
            android.arch.lifecycle.zkjaEeH.kWUgouZ(headLayout.dadState.name());
            headLayout.updateResultState();
        }
    }
}
