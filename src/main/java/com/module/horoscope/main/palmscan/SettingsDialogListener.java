/*
 * Dialog callback for a settings prompt: the positive button reports through zkjaEeH.WRXidtt and
 * opens the system settings screen, while the back key cancels the dialog and tells the
 * PalmScanDelegate it is complete.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.zkjaEeH;
import android.content.Intent;
import android.provider.Settings;

import com.module.horoscope.dialog.AbstractDialogCallback;
import com.module.horoscope.dialog.MessageDialog;

/**
 * 设置回调
 */
final class SettingsDialogListener extends AbstractDialogCallback {
    private PalmScanDelegate scanDelegate;
    private MessageDialog dialog;

    SettingsDialogListener(PalmScanDelegate delegate, MessageDialog dialog) {
        this.scanDelegate = delegate;
        this.dialog = dialog;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        zkjaEeH.WRXidtt();
        // Opens the general settings screen from the delegate's activity; this path neither
        // cancels the dialog nor calls onComplete.
        this.scanDelegate.getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.dialog.cancel();
        this.scanDelegate.onComplete();
    }
}
