/*
 * Turns a detection result into the host's momState: an error sets FAIL and a success sets
 * SUCCESS, each followed by updateResultState. A result that arrives after the host is detached is
 * dropped, so the detached layout is never updated.
 */
package com.module.horoscope.widget;

import com.module.horoscope.main.DetectCallback;

/**
 * 返回扫描结果监听类
 */
final class ScanResultListener implements DetectCallback {

    private BabyScanHeadLayout host;

    ScanResultListener(BabyScanHeadLayout layout) {
        host = layout;
    }

    @Override
    public final void onError(int error) {
        if (host.isDetached) return;
        host.momState = ScanState.FAIL;
        android.arch.lifecycle.zkjaEeH.CbIYyci(host.momState.name());
        host.updateResultState();
    }

    @Override
    public final void onSuccess(String msg, Object extra) {
        if (host.isDetached) return;
        host.momState = ScanState.SUCCESS;
        android.arch.lifecycle.zkjaEeH.CbIYyci(host.momState.name());
        host.updateResultState();
    }
}
