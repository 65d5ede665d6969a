/*
 * Holds the single GpRatingStore, built the first time this class is initialized.
 */
package com.module.horoscope.rate;

final class GpRatingHolder {
  static final GpRatingStore instance = new GpRatingStore((byte) 0);
}
