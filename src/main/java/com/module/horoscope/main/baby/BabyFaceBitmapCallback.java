/*
 * Receives the result of loading a face image and passes it to the result delegate's face layout,
 * reaching that delegate through holder.callback.delegate; the image is squared to the given size.
 */
package com.module.horoscope.main.baby;

import android.graphics.Bitmap;

import app.abtest.ImageLoadListener;

final class BabyFaceBitmapCallback implements ImageLoadListener {
  private BabyFaceResultRunnable holder;
  private int size;

  BabyFaceBitmapCallback(BabyFaceResultRunnable holder, int size) {
    this.holder = holder;
    this.size = size;
  }

  @Override
  public final boolean onResourceReady(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    // A null resource leaves the layout untouched, and true is still returned.
    if (bitmap != null) {
      BabyPredictResultDelegate.access$4600(holder.callback.delegate);
      // Scales to a size-by-size square without filtering, so a non-square source is stretched;
      // with size 300, a 600x400 image becomes 300x300.
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, false);
      holder.callback.delegate.babyFaceLayout.setFaceBitmap(scaled);
      holder.callback.delegate.babyFaceLayout.reset();
      holder.callback.delegate.babyFaceLayout.startScan();
    }
    return true;
  }

  @Override
  public final boolean onLoadFailed() {
    // On failure the layout is reset and the delegate's access$4500 handler runs, the same pair of
    // steps BabyLogRunnable performs.
    holder.callback.delegate.babyFaceLayout.reset();
    BabyPredictResultDelegate.access$4500(holder.callback.delegate);
    return true;
  }
}
