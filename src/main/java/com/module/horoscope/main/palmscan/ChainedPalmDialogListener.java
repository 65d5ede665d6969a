/*
 * Dialog callback that sends the negative button to PalmResultingDelegate.exitToMain and passes
 * the positive button on to a second callback, when one was given.
 */
package com.module.horoscope.main.palmscan;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class ChainedPalmDialogListener extends AbstractDialogCallback {
    private PalmResultingDelegate palmDelegate;
    private AbstractDialogCallback nextListener;
    ChainedPalmDialogListener(PalmResultingDelegate delegate, AbstractDialogCallback next) {
        super();
        this.palmDelegate = delegate;
        this.nextListener = next;
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        // The superclass handling runs first, then the delegate leaves for the main screen.
        PalmResultingDelegate.exitToMain(palmDelegate);
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        AbstractDialogCallback next = this.nextListener;
        // With no next listener, a positive press ends after the superclass handling.
        if (next != null) {
            next.onPositive();
        }

    }

}
