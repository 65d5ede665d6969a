/*
 * Dialog callback for the result screen: on back press it runs the base handling, calls
 * zkjaEeH.GJGUzTR with "baby" and then navigateToMain, which clears the cached images and pops to
 * the main screen.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class BabyResultDismissDialog extends AbstractDialogCallback {
    private BabyPredictResultDelegate resultDelegate;

    BabyResultDismissDialog(BabyPredictResultDelegate delegate) {
        this.resultDelegate = delegate;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        zkjaEeH.GJGUzTR("baby");
        this.resultDelegate.navigateToMain();
    }
}
