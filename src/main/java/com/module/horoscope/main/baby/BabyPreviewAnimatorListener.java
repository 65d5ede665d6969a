/*
 * Drives the capture flash for BabyCameraDelegate. At the start it shows the flash view and puts
 * the captured bitmap into the preview image. At the end it hides the flash and has the delegate
 * show the captured photo.
 */
package com.module.horoscope.main.baby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.view.View;

final class BabyPreviewAnimatorListener extends AnimatorListenerAdapter {

  private BabyCameraDelegate delegate;
  private Bitmap bitmap;

  BabyPreviewAnimatorListener(BabyCameraDelegate delegate, Bitmap bitmap) {
    this.delegate = delegate;
    this.bitmap = bitmap;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    delegate.cameraFlashView.setVisibility(View.VISIBLE);
    delegate.cameraLayout.getPreviewIv().setImageBitmap(bitmap);
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // Clearing fadeAnimator's listeners means a later run of it fires none of them, this one
    // included if it was attached there.
    delegate.fadeAnimator.removeAllListeners();
    delegate.cameraFlashView.setVisibility(View.GONE);
    delegate.showCapturedPhoto(bitmap);
  }
}
