/*
 * When run, starts the FaceScanView's animator if one has been assigned; with a null animator, the
 * run does nothing.
 */
package com.module.horoscope.widget;

final class FaceScanStartRunnable implements Runnable {

    private FaceScanView faceScanView;

    FaceScanStartRunnable(FaceScanView faceScanView) {
        this.faceScanView = faceScanView;
    }

    @Override
    public final void run() {
        if (faceScanView.animator != null) {
            faceScanView.animator.start();
        }
    }
}
