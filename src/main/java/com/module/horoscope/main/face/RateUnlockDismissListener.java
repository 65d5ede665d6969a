/*
 * After the rate-unlock dialog closes, opens ChooseEthnicityDelegate for a result, but only if
 * PayController reports that it is unlocked.
 */
package com.module.horoscope.main.face;

import android.content.DialogInterface;

import app.abtest.PayController;

final class RateUnlockDismissListener implements DialogInterface.OnDismissListener {

    private TimeMachineDelegate delegate;

    RateUnlockDismissListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        com.amazon.utils.AnalyticsLogger.logInfo("RateDataManager", "RateUnlockDialog onDismiss");
        // When not unlocked, the dialog simply closes with no navigation.
        if (PayController.getInstance().isUnlocked()) {
            // The choice page gets the time machine's switchType and request code 1206.
            delegate.startForResult(ChooseEthnicityDelegate.newInstance(delegate.switchType).setNeedResult(true), 1206);
        }
    }
}
