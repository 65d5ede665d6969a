/*
 * Receives CameraView events for one CameraLayout and logs each under a fixed tag; after a picture
 * it hands the result to PictureBitmapCallback, which decodes it and passes the bitmap on to the
 * layout's listener.
 */
package com.module.horoscope.camera;

import android.support.annotation.NonNull;

import com.amazon.utils.AnalyticsLogger;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

final class CameraEventListener extends CameraListener {

    /**
     * Package-visible so PictureBitmapCallback can reach the layout's listener through it.
     */
    final CameraLayout layout;

    CameraEventListener(CameraLayout layout) {
        super();
        this.layout = layout;
    }

    public final void onCameraOpened(@NonNull CameraOptions options) {
        AnalyticsLogger.logInfo("拍照", "onCameraOpened");
    }

    public final void onPictureTaken(@NonNull PictureResult result) {
        AnalyticsLogger.logInfo("拍照", "onPictureTaken");
        // A torch left on by the FLASH action is switched off once the picture is in; other flash
        // modes are kept.
        if (layout.cameraView.getFlash() == Flash.TORCH)
            layout.cameraView.setFlash(Flash.OFF);

        result.toBitmap(new PictureBitmapCallback(this));
    }

    public final void onVideoTaken(@NonNull VideoResult result) {
        AnalyticsLogger.logInfo("拍照", "onVideoTaken");
    }

    public final void onCameraError(@NonNull CameraException exception) {
        AnalyticsLogger.logInfo("拍照", "onCameraError" + exception.toString());
    }

}
