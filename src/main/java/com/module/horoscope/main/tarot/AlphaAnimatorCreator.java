/*
 * Parcelable creator that rebuilds AlphaAnimator objects from a Parcel and makes arrays of them.
 */
package com.module.horoscope.main.tarot;

import android.os.Parcel;
import android.os.Parcelable;

final class AlphaAnimatorCreator implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new AlphaAnimator[size];
   }

   @Override
   public final Object createFromParcel(Parcel source) {
      return new AlphaAnimator(source);
   }
}
