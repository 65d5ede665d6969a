/*
 * Receives the decoded bitmap of a taken picture and passes it to the layout's
 * CameraLayoutListener, read at delivery time; with no listener set, the bitmap goes nowhere.
 */
package com.module.horoscope.camera;

import android.graphics.Bitmap;

import com.otaliastudios.cameraview.BitmapCallback;

final class PictureBitmapCallback implements BitmapCallback {

    private CameraEventListener listener;

    PictureBitmapCallback(CameraEventListener bridge) {
        this.listener = bridge;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        if (listener.layout.cameraLayoutListener != null) {
            listener.layout.cameraLayoutListener.onPictureCaptured(bitmap);
        }
    }
}
