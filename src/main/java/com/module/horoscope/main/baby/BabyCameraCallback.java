/*
 * Reacts to camera-screen events for the baby feature on behalf of a BabyCameraDelegate, whose
 * fields it reads and writes. After a permission grant it shows the target hint, but only while
 * the delegate's resultShown flag is false. The preview view is kept as the delegate's face mask
 * and labelled with the current target. Gallery, shutter and facing-change events are reported
 * through zkjaEeH, and a captured picture starts the delegate's flash animation.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;
import android.graphics.Bitmap;
import android.view.View;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.camera.CameraLayoutListener;
import com.module.horoscope.widget.FaceMaskView;
import com.otaliastudios.cameraview.Facing;

import palm.horoscope.tarot.reading.R;

final class BabyCameraCallback extends CameraLayoutListener {
  private BabyCameraDelegate cameraDelegate;

  BabyCameraCallback(BabyCameraDelegate cameraDelegate) {
    this.cameraDelegate = cameraDelegate;
  }

  @Override
  public final void onPermissionGranted() {
    super.onPermissionGranted();
    // Both conditions must hold: the layout must actually report permissions, and resultShown must
    // still be false.
    if (cameraDelegate.cameraLayout.hasPermissions()
        && !cameraDelegate.resultShown) {
      cameraDelegate.showTargetHint();
      BabyCameraDelegate.markResultShown(cameraDelegate);
    }
  }

  @Override
  public final void onPreviewReady(View preview) {
    super.onPreviewReady(preview);
    // The cast assumes the preview passed here is a FaceMaskView; any other view type throws
    // ClassCastException.
    cameraDelegate.maskView = (FaceMaskView) preview;
    cameraDelegate.maskView.setText(cameraDelegate.targetName);
  }

  @Override
  public final void onGalleryClick() {
    super.onGalleryClick();
    // A targetName equal to R.string.ba is reported as "mom"; every other value, R.string.b9
    // included, is reported as "dad".
    zkjaEeH.IUBtklh(
        cameraDelegate.targetName == R.string.ba ? "mom" : "dad"
    );
  }

  @Override
  public final void onPictureRequested() {
    super.onPictureRequested();
    zkjaEeH.ksekXzH(
        cameraDelegate.targetName == R.string.ba ? "mom" : "dad"
    );
  }

  @Override
  public final void onFacingChanged(Facing facing) {
    super.onFacingChanged(facing);
    // Facing values other than BACK and FRONT are neither logged nor reported.
    switch (facing) {
      case BACK:
        AnalyticsLogger.logInfo("\u62cd\u7167", "switch_to_back_camera");
        zkjaEeH.qeWFaMX("back");
        break;
      case FRONT:
        AnalyticsLogger.logInfo("\u62cd\u7167", "switch_to_font_camera");
        zkjaEeH.qeWFaMX("front");
        break;
      default:
        break;
    }
  }

  @Override
  public final void onPictureCaptured(Bitmap capture) {
    super.onPictureCaptured(capture);
    BabyCameraDelegate.playFlashAnimation(cameraDelegate, capture);
  }
}
