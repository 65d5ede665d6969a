/*
 * Runnable that reports its logMessage through zkjaEeH, then resets the delegate's face layout and
 * runs its access$4500 handler, the same reset-and-handle pair used in
 * BabyFaceBitmapCallback.onLoadFailed.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;

final class BabyLogRunnable implements Runnable {
  private BabyFaceCallback cameraRef;
  private String logMessage;

  BabyLogRunnable(BabyFaceCallback cameraRef, String logMessage) {
    this.cameraRef = cameraRef;
    this.logMessage = logMessage;
  }

  @Override
  public final void run() {
    zkjaEeH.numZito(logMessage);
    cameraRef.delegate.babyFaceLayout.reset();
    BabyPredictResultDelegate.access$4500(cameraRef.delegate);
  }
}
