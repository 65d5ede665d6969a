/*
 * Attach-state listener for the camera delegate's target toast view. Attaching does nothing, and
 * the first detach unregisters this listener from targetToastView, so later detaches no longer
 * reach it.
 */
package com.module.horoscope.main.baby;

import android.view.View;

final class BabyViewDetachListener implements View.OnAttachStateChangeListener {
  private BabyCameraDelegate cameraDelegate;

  BabyViewDetachListener(BabyCameraDelegate cameraDelegate) {
    this.cameraDelegate = cameraDelegate;
  }

  @Override
  public final void onViewAttachedToWindow(View v) {

  }

  @Override
  public final void onViewDetachedFromWindow(View v) {
    cameraDelegate.targetToastView.removeOnAttachStateChangeListener(this);
  }
}
