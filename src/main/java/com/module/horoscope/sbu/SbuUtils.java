package com.module.horoscope.sbu;

/**
 * Has no members besides its constructors; the public one ignores its byte argument.
 */
public final class SbuUtils {
  private SbuUtils() {}

  public SbuUtils(byte ctr) {
    this();
  }
}
