/*
 * Dialog callback that, when the positive button is chosen, runs the base handling first and then
 * asks the owner's layout for the hand result.
 */
package com.module.horoscope.main.palmscan.view;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class HandResultDialogListener extends AbstractDialogCallback {
    private HandResultCallback owner;

    HandResultDialogListener(HandResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        owner.layout.getHandResult();
    }
}
