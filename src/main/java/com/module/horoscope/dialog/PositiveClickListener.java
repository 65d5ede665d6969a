/*
 * Click handler for the positive button: it cancels the dialog first, then calls onPositive on the
 * dialog's callback when that callback is not null.
 */
package com.module.horoscope.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    private MessageDialog dialog;

    PositiveClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        if (dialog.callback != null) {
            dialog.callback.onPositive();
        }
    }
}
