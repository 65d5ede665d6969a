/*
 * Camera event listener for PhotoDelegate. Each event first runs the CameraLayoutListener
 * behaviour and then reports through zkjaEeH. A captured picture is compressed, stored in
 * delegate.imageResult, and handed on to face detection.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.module.horoscope.camera.CameraLayoutListener;
import com.module.horoscope.util.BitmapUtils;
import com.otaliastudios.cameraview.Facing;

import app.abtest.AppContextHolder;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

final class PhotoCameraListener extends CameraLayoutListener {
    private PhotoDelegate delegate;

    PhotoCameraListener(PhotoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPermissionGranted() {
        super.onPermissionGranted();
        // "age" is sent only when switchType is exactly "OLD_SWITCH"; null and every other value
        // send "gender". The next two callbacks use the same rule.
        zkjaEeH.zqZGRox(TextUtils.equals(delegate.switchType, "OLD_SWITCH") ? "age" : "gender");
    }

    @Override
    public final void onGalleryClick() {
        super.onGalleryClick();
        zkjaEeH.IUBtklh(TextUtils.equals(delegate.switchType, "OLD_SWITCH") ? "age" : "gender");
    }

    @Override
    public final void onPictureRequested() {
        super.onPictureRequested();
        zkjaEeH.ksekXzH(TextUtils.equals(delegate.switchType, "OLD_SWITCH") ? "age" : "gender");
    }

    @Override
    public final void onFacingChanged(Facing facing) {
        super.onFacingChanged(facing);
        // Only BACK and FRONT are reported, as "back" and "front". Any other facing does nothing.
        switch (facing) {
            case BACK:
                com.amazon.utils.AnalyticsLogger.logInfo("\u62cd\u7167", "switch_to_back_camera");
                zkjaEeH.qeWFaMX("back");
                break;
            case FRONT:
                com.amazon.utils.AnalyticsLogger.logInfo("\u62cd\u7167", "switch_to_font_camera");
                zkjaEeH.qeWFaMX("front");
                break;
            default:
        }
    }

    @Override
    public final void onPictureCaptured(Bitmap bitmap) {
        super.onPictureCaptured(bitmap);
        // The size of the raw capture is recorded under "eb_key1" before compressing, so it is
        // kept even when compression returns null.
        zkjaEeH.VPkSVxZ().put("eb_key1", BitmapUtils.sizeOf(bitmap));
        Bitmap compressedBitmap = BitmapUtils.compressBitmap(bitmap);
        // A null result from compression ends the capture with EdzjJyp and toast py, and neither
        // stores the picture nor opens detection.
        if (compressedBitmap == null) {
            zkjaEeH.EdzjJyp();
            SyncConfig.showToast(AppContextHolder.getContext(), R.string.py);
        } else {
            zkjaEeH.VPkSVxZ().put("eb_key2", BitmapUtils.sizeOf(compressedBitmap));
            // The picture must be stored before openFaceDetect, because the detection page reads
            // the cached thumbnail as it starts.
            delegate.imageResult.setBitmap(compressedBitmap);
            delegate.openFaceDetect();
        }
    }
}
