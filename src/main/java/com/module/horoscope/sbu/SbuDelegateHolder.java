package com.module.horoscope.sbu;

/**
 * Holds the single SbuUtils2, created when this class is first initialized.
 */
final class SbuDelegateHolder {
  static final SbuUtils2 instance = new SbuUtils2((byte) 0);
}
