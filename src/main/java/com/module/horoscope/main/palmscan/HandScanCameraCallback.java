/*
 * Camera listener that writes camera events back into a PalmScanDelegate. It stores the preview
 * view as the delegate's handScanView. It passes orientation, picture-request and flash changes to
 * static calls on zkjaEeH. On capture, it shows the bitmap in the preview image and then starts
 * the delegate's flash animation with that bitmap.
 */
package com.module.horoscope.main.palmscan;

import android.graphics.Bitmap;
import android.view.View;

import com.module.horoscope.camera.CameraLayoutListener;
import com.module.horoscope.widget.HandScanView;
import com.otaliastudios.cameraview.Flash;

final class HandScanCameraCallback extends CameraLayoutListener {

    private PalmScanDelegate delegate;

    HandScanCameraCallback(PalmScanDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPreviewReady(View previewBase) {
        super.onPreviewReady(previewBase);
        // The cast requires the preview base to be a HandScanView; any other view type throws
        // ClassCastException here.
        delegate.handScanView = (HandScanView) previewBase;
    }

    @Override
    public final void onHandOrientationChanged() {
        super.onHandOrientationChanged();
        android.arch.lifecycle.zkjaEeH.MMqIfDd(delegate.cameraLayout.getHandOrientation());
    }

    @Override
    public final void onPictureRequested() {
        super.onPictureRequested();
        android.arch.lifecycle.zkjaEeH.EywNKbQ();
    }

    @Override
    public final void onFlashChanged(Flash newFlash) {
        super.onFlashChanged(newFlash);
        android.arch.lifecycle.zkjaEeH.MMqIfDd(newFlash);
    }

    @Override
    public final void onPictureCaptured(Bitmap bitmap) {
        super.onPictureCaptured(bitmap);
        delegate.cameraLayout.getPreviewIv().setImageBitmap(bitmap);
        PalmScanDelegate.startFlashAnimation(delegate, bitmap);
    }
}
