/*
 * Listens for system UI visibility changes on a ConfirmDialog and, on each change and whatever the
 * flags, passes the dialog's window to zkjaEeH.MMqIfDd.
 */
package com.module.horoscope.gallery.view;

import android.view.View;

import com.amazon.utils.zkjaEeH;

final class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private ConfirmDialog dialog;

    FullscreenVisibilityListener (ConfirmDialog confirmDialog ) {
        this.dialog = confirmDialog;
    }

    @Override
    public final void onSystemUiVisibilityChange (int visibility ) {
        zkjaEeH.MMqIfDd ( this.dialog.getWindow() );
    }
}
