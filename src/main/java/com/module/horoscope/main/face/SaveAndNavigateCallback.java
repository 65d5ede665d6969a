/*
 * Dialog callback that holds a saved file path. When the dialog is closed with back, it passes
 * that path to one call and then navigates to PhotoDelegate.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class SaveAndNavigateCallback extends AbstractDialogCallback {

    private TimeMachineDelegate timeMachineDelegate;
    private String savedPath;

    SaveAndNavigateCallback(TimeMachineDelegate delegate, String path) {
        timeMachineDelegate = delegate;
        savedPath = path;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The path call runs before navigation is requested.
        zkjaEeH.GJGUzTR(savedPath);
        timeMachineDelegate.navigateTo(PhotoDelegate.class);
    }
}
