/*
 * Pairs a sign's index with its drawable resource, loaded from the view's resources and sized to
 * the view at construction; ZodiacImageView resizes it later.
 */
package com.module.horoscope.main.choose;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;

import app.abtest.ZodiacSign;

final class ZodiacDrawable {
  private ZodiacImageView view;
  Drawable drawable;
  int index;

  ZodiacDrawable(ZodiacImageView view, ZodiacSign sign) {
    this.view = view;
    index = sign.getIndex();
    drawable = ResourcesCompat.getDrawable(view.getResources(), sign.getDrawableRes(), null);
    drawable.setBounds(0, 0, view.getWidth(), view.getHeight());
  }
}
