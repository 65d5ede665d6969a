/*
 * Once the camera's tipView detaches, removes itself from that view, clears the preview image and
 * passes the bitmap captured at construction to handleCapturedBitmap. Processing that bitmap
 * therefore waits until the view is gone.
 */
package com.module.horoscope.main.baby;

import android.graphics.Bitmap;
import android.view.View;

final class BabyPreviewRestoreListener implements View.OnAttachStateChangeListener {
    private Bitmap bitmap;
    private BabyCameraDelegate camera;

    BabyPreviewRestoreListener(BabyCameraDelegate delegate, Bitmap bitmap) {
        this.camera = delegate;
        this.bitmap = bitmap;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.camera.tipView.removeOnAttachStateChangeListener(this);
        // Resource id 0 clears the drawable instead of loading an image.
        this.camera.cameraLayout.getPreviewIv().setImageResource(0);
        BabyCameraDelegate.handleCapturedBitmap(this.camera, this.bitmap);
    }
}
