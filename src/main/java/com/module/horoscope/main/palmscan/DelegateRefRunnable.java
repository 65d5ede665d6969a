/*
 * Runnable that holds a PalmScanResultDelegate only through a weak reference, so it does not keep
 * the delegate strongly reachable; run only reads the reference.
 */
package com.module.horoscope.main.palmscan;

import java.lang.ref.WeakReference;

final class DelegateRefRunnable implements Runnable {

    private final WeakReference<PalmScanResultDelegate> delegateRef;

    DelegateRefRunnable(PalmScanResultDelegate delegate) {
        delegateRef = new WeakReference<>(delegate);
    }

    @Override
    public final void run() {
        delegateRef.get();
    }
}
