/*
 * Handles the back key on the exit dialog: after the superclass handling it reports "palm scan" to
 * zkjaEeH.GJGUzTR and leaves for the main screen through PalmResultingDelegate.exitToMain.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.dialog.AbstractDialogCallback;

/**
 * PalmScanDialogListener
 * <p>
 * 选择退出掌纹扫描
 */
final class PalmScanDialogListener extends AbstractDialogCallback {
    private PalmResultingDelegate delegate;

    PalmScanDialogListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        zkjaEeH.GJGUzTR("palm scan");
        PalmResultingDelegate.exitToMain(delegate);
    }
}
