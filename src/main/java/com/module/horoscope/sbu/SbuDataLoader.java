/*
 * Click action that buys every item currently held by the delegate's list adapter. It reads the
 * adapter's data list rather than the delegate's item data, so it uses whatever the list is
 * showing.
 */
package com.module.horoscope.sbu;

import java.util.List;

import app.abtest.ClickAction;
import app.abtest.LambdaBase;

final class SbuDataLoader extends LambdaBase<kotlin.Unit> implements ClickAction<kotlin.Unit> {
  private SbusDelegate delegate;

  @Override
  public final kotlin.Unit invoke() {
    SbuListAdapter sbuListAdapter = SbusDelegate.getSbuListAdapter(this.delegate);

    List<SbuItem> data = sbuListAdapter.getData();
    SbusDelegate.purchaseAll(this.delegate, data);
    return kotlin.Unit.INSTANCE;
  }

  SbuDataLoader(SbusDelegate delegate) {
    super(0);
    this.delegate = delegate;
  }
}
