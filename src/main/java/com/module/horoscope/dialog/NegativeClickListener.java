/*
 * Click handler for the negative button: it cancels the dialog first, then calls the callback's
 * onNegative if a callback is set.
 */
package com.module.horoscope.dialog;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    private MessageDialog dialog;

    NegativeClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        if (dialog.callback != null) {
            dialog.callback.onNegative();
        }
    }
}
