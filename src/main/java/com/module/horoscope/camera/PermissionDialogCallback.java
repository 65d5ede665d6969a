/*
 * Dialog callback for the permission prompt: after the base positive handling, it runs the
 * ClickAction that PermissionRequest passed along with the dialog request.
 */
package com.module.horoscope.camera;

import app.abtest.ClickAction;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class PermissionDialogCallback extends AbstractDialogCallback {

    private CameraLayout layout;
    private ClickAction action;

    PermissionDialogCallback(CameraLayout layout, ClickAction action) {
        super();
        this.layout = layout;
        this.action = action;
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        this.action.invoke();
    }
}
