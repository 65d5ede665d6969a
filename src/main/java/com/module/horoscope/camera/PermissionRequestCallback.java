/*
 * Receives PermissionRequest callbacks for one CameraLayout: shows the explanation dialog when
 * asked, and on each result switches the layout between the camera state and the warning state.
 */
package com.module.horoscope.camera;

import android.view.View;

import app.abtest.ClickAction;
import permission.PermissionCallback;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.dialog.MessageDialog;

import palm.horoscope.tarot.reading.R;

final class PermissionRequestCallback implements PermissionCallback {

    private CameraLayout layout;

    PermissionRequestCallback(CameraLayout _this) {
        this.layout = _this;
    }

    /**
     * The positive button runs the helper's action through PermissionDialogCallback.
     */
    @Override
    public final void showPermissionDialog(ClickAction<kotlin.Unit> action) {
        (new MessageDialog(layout.activity))
            .setCallback(new PermissionDialogCallback(layout , action))
            .setTitleText(R.string.ly)
            .setMessageText(R.string.bj)
            .setPositiveButton(R.string.el)
            .setNegativeButton(R.string.bk)
            .configureCancelable()
            .setBackPressEnabled(false)
            .show();
    }

    @Override
    public final void onPermissionResult(boolean hasPermissions) {
        if (hasPermissions) {
            if (this.layout.cameraLayoutListener != null) {
                this.layout.cameraLayoutListener.onPermissionGranted();
            }
            // Opened only when not already open, so a repeated grant does not reopen a running
            // camera.
            if (this.layout.cameraView.isOpened() == false)
                this.layout.cameraView.open();
            this.layout.permissionLayout.setVisibility(View.GONE);
            this.layout.operateLayout.showNormalState();
            AnalyticsLogger.logInfo("拍照", "onResume  有权限下 cameraView.open");
        } else {
            // Denied: the overlay comes back, and the warning state makes the next take-button tap
            // ask again instead of capturing.
            this.layout.permissionLayout.setVisibility(View.VISIBLE);
            this.layout.operateLayout.showWarningState();
        }
    }
}
