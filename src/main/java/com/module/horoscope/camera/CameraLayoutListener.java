/*
 * Hooks that CameraLayout and its callbacks invoke on preview, permission, capture, facing, flash,
 * gallery and hand-side events; each default body is empty, so a subclass overrides only what it
 * needs.
 */
package com.module.horoscope.camera;

import android.graphics.Bitmap;
import android.view.View;

import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;

public abstract class CameraLayoutListener {

    public void onPreviewReady(View preview) {
    }

    public void onPermissionGranted() {
    }

    public void onPictureRequested() {
    }

    public void onHandOrientationChanged() {
    }

    public void onPictureCaptured(Bitmap b) {
    }

    public void onFacingChanged(Facing facing) {
    }

    public void onFlashChanged(Flash flash) {
    }

    public void onGalleryClick() {
    }
}
