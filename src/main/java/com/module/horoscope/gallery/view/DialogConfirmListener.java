/*
 * Click handler for a ConfirmDialog confirm button that forwards the dialog's right button to an
 * optional PriceMapper.
 */
package com.module.horoscope.gallery.view;

import android.view.View;

import app.abtest.PriceMapper;

/**
 * Dismisses the dialog and executes the callback method (if any).
 */
final class DialogConfirmListener implements View.OnClickListener {
    private ConfirmDialog dialog;
    private PriceMapper callback;

    DialogConfirmListener (ConfirmDialog dialog, PriceMapper callback ) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick (View v ) {
        // Dismissal comes first, so the callback runs after the dialog has been told to close.
        this.dialog.dismiss();
        if (this.callback != null) {
            this.callback.onButtonClick ( ConfirmDialog.getRightButton ( this.dialog ) );
        }
    }
}
