/*
 * On the dialog's negative button it returns to MainDelegate. In the new flow it first clears the
 * baby image cache. In either flow it then calls trackFeature with the delegate.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.dialog.AbstractDialogCallback;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.main.baby.BabyImageCache;

final class ToMainCallback extends AbstractDialogCallback {

    private ChooseEthnicityDelegate ethnicityDelegate;


    ToMainCallback(ChooseEthnicityDelegate delegate) {
        ethnicityDelegate = delegate;
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        if (ethnicityDelegate.isOldFlow) {
            ethnicityDelegate.navigateTo(MainDelegate.class);
        } else {
            // The cache is cleared before navigation, so it is already empty when MainDelegate is
            // requested.
            BabyImageCache.getInstance().clearAll();
            ethnicityDelegate.navigateTo(MainDelegate.class);
        }
        // trackFeature runs after navigation has been requested.
        ChooseEthnicityDelegate.trackFeature(ethnicityDelegate);
    }
}
