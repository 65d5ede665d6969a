package com.module.horoscope.main.palmscan;

import com.module.horoscope.dialog.AbstractDialogCallback;

/**
 * 确认时上报当前进度并结束页面
 */
final class PalmResultingProgressListener extends AbstractDialogCallback {

    private PalmResultingDelegate delegate;

    PalmResultingProgressListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        // Progress is read before leaving, while the delegate's hand layout still exists.
        android.arch.lifecycle.zkjaEeH.hnEARPe(delegate.handLayout.getCurrentProgress());
        PalmResultingDelegate.exitToMain(delegate);
    }
}
