/*
 * Handles the positive button of the no-network dialog in ChooseEthnicityDelegate: after the base
 * callback runs, it opens the system Settings screen through the delegate that created it.
 */
package com.module.horoscope.main.face;

import android.content.Intent;
import android.provider.Settings;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class GoSettingsListener extends AbstractDialogCallback {
    private ChooseEthnicityDelegate delegate;

    GoSettingsListener(ChooseEthnicityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        delegate.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
