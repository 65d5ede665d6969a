/*
 * Runnable that, when run, makes the result delegate's face layout show its result and then
 * switches that delegate to its face-only view.
 */
package com.module.horoscope.main.baby;

final class BabyCameraRefreshRunnable implements Runnable {
  private BabyFaceCallback cameraRef;

  BabyCameraRefreshRunnable(BabyFaceCallback cameraRef) {
    this.cameraRef = cameraRef;
  }

  @Override
  public final void run() {
    cameraRef.delegate.babyFaceLayout.showResult();
    cameraRef.delegate.showFaceOnly();
  }
}
