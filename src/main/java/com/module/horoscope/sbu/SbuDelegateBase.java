/*
 * Extends AppUtils and keeps a reference to its SbusDelegate.
 */
package com.module.horoscope.sbu;

import com.module.horoscope.util.AppUtils;

public final class SbuDelegateBase extends AppUtils {
  private SbusDelegate delegate;

  SbuDelegateBase(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
