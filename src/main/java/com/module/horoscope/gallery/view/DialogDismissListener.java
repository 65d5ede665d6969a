/*
 * Click handler for a ConfirmDialog button that only closes the dialog; unlike
 * DialogConfirmListener, it takes no callback and notifies nothing else.
 */
package com.module.horoscope.gallery.view;

import android.view.View;

import app.abtest.PriceMapper;

/**
 * Dismisses the dialog.
 */
final class DialogDismissListener implements View.OnClickListener {
    private ConfirmDialog dialog;
    private PriceMapper callback;

    DialogDismissListener (ConfirmDialog dialog ) {
        this.dialog = dialog;
        this.callback = null;
    }

    @Override
    public final void onClick (View v ) {
        this.dialog.dismiss();
    }
}
