package com.module.horoscope.sbu;

import app.abtest.ClickAction;
import app.abtest.LambdaBase;

final class SbuInvokeTask extends LambdaBase implements ClickAction {
  private SbusDelegate delegate;

  @Override
  public final Object invoke() {
    SbusDelegate.purchaseAll(this.delegate, SbusDelegate.getSbuItemData(this.delegate));
    return kotlin.Unit.INSTANCE;
  }

  SbuInvokeTask(SbusDelegate delegate) {
    super(0);
    this.delegate = delegate;
  }
}
