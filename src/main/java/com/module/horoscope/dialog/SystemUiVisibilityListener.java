/*
 * Reapplies the dialog's status bar setup whenever the system UI visibility of the dialog's decor
 * view changes, whatever the new flags are.
 */
package com.module.horoscope.dialog;

import android.view.View;

final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    private MessageDialog dialog;

    SystemUiVisibilityListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        dialog.applyStatusBar();
    }
}
