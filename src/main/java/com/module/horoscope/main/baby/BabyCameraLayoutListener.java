/*
 * Removes itself from the camera delegate's targetToastView when a view detaches, so later
 * attach-state changes on that view no longer reach it; attaching does nothing.
 */
package com.module.horoscope.main.baby;

import android.view.View;

final class BabyCameraLayoutListener implements View.OnAttachStateChangeListener {
    private BabyCameraDelegate camera;

    BabyCameraLayoutListener(BabyCameraDelegate delegate) {
        this.camera = delegate;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        this.camera.targetToastView.removeOnAttachStateChangeListener(this);
    }
}
