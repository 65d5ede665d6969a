/*
 * Holds the mom and dad photos for the baby feature, keyed by the string resource ids R.string.ba
 * (mom) and R.string.b9 (dad), plus a preview image requested at construction. getInstance returns
 * the instance kept by BabyInstanceHolder. The preview arrives asynchronously through
 * onResourceReady, so getPreviewBitmap returns null until a load succeeds and stays null if it
 * fails.
 */
package com.module.horoscope.main.baby;

import android.graphics.Bitmap;
import android.support.annotation.StringRes;

import com.bumptech.glide.load.resource.bitmap.wOoSAXN;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.widget.FaceMaskView;

import app.abtest.ImageLoadListener;
import app.abtest.ImageLoader;
import app.abtest.ImageTransformation;

import palm.horoscope.tarot.reading.R;

public final class BabyImageCache implements ImageLoadListener {
  private Bitmap momBitmap = null;
  private Bitmap dadBitmap = null;
  private Bitmap previewBitmap = null;

  BabyImageCache() {
    // Preloads the preview image; the result arrives in onResourceReady
    if (previewBitmap == null) {
      // Requests a 750 by 750 bitmap with an ImageTransformation applied, with this object as the
      // listener.
      ImageLoader.with(MainApp.getAppContext())
          .load("http://res0.images.example/20190603/cfb91070c7884475833d764f3672809d.jpg")
          .asBitmap().transforms(
          new wOoSAXN[] { new ImageTransformation(MainApp.getAppContext()) }
      ).listener(this).submit(750, 750);
    }
  }

  public static BabyImageCache getInstance() {
    return BabyInstanceHolder.instance;
  }

  /**
   * Keys other than R.string.b9 and R.string.ba return null, just as a photo that has not been set
   * does.
   */
  public final Bitmap getBitmap(@StringRes int key) {
    switch (key) {
      case R.string.b9:
        return dadBitmap;
      case R.string.ba:
        return momBitmap;
      default:
        return null;
    }
  }

  public final Bitmap getPreviewBitmap() {
    return previewBitmap;
  }

  public final void clearMom() {
    momBitmap = null;
  }

  public final void clearDad() {
    dadBitmap = null;
  }

  final boolean hasBothBitmaps() {
    return momBitmap != null
        && dadBitmap != null;
  }

  /**
   * Labels the mask with the photo still needed: mom when both photos or only mom's are missing,
   * dad when only dad's is missing; with both present the text is left unchanged.
   */
  public final void applyMissingText(FaceMaskView maskView) {
    if (momBitmap == null && dadBitmap == null) {
      maskView.setText(R.string.ba);
      return;
    }

    if (momBitmap == null) {
      maskView.setText(R.string.ba);
    }

    if (dadBitmap == null) {
      maskView.setText(R.string.b9);
    }
  }

  /**
   * Unknown keys are ignored; passing null empties that slot, the same as clearMom or clearDad.
   */
  final void setBitmap(@StringRes int key, Bitmap bitmap) {
    switch (key) {
      case R.string.b9:
        this.dadBitmap = bitmap;
        break;
      case R.string.ba:
        this.momBitmap = bitmap;
        break;
    }
  }

  public final void clearAll() {
    momBitmap = null;
    dadBitmap = null;
  }

  @Override
  public final boolean onResourceReady(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    // A null result keeps whatever preview was stored before.
    if (bitmap != null) {
      previewBitmap = bitmap;
    }
    return false;
  }

  @Override
  public final boolean onLoadFailed() {
    return false;
  }

}
