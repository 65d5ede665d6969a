/*
 * Click action that buys every item in the delegate's own item data, as opposed to SbuDataLoader,
 * which reads the adapter's list.
 */
package com.module.horoscope.sbu;

import app.abtest.ClickAction;
import app.abtest.LambdaBase;

final class SbuInvokeTask extends LambdaBase<kotlin.Unit> implements ClickAction<kotlin.Unit> {
  private SbusDelegate delegate;

  @Override
  public final kotlin.Unit invoke() {
    SbusDelegate.purchaseAll(this.delegate, SbusDelegate.getSbuItemData(this.delegate));
    return kotlin.Unit.INSTANCE;
  }

  SbuInvokeTask(SbusDelegate delegate) {
    super(0);
    this.delegate = delegate;
  }
}
