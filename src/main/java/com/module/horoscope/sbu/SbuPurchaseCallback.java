/*
 * Connects billing results to the subscription page delegate. A purchase is reported to stats with
 * the page source, the purchase's orderId and token values, the SKU state, the seconds spent on
 * the page and the page open count. The page result is then set, the router is told, and an AdInfo
 * event is posted. A saved value is logged with the page source, and loaded items refill the list
 * adapter.
 */
package com.module.horoscope.sbu;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;

import com.amazon.utils.AnalyticsLogger;
import com.android.billingclient.api.Purchase;
import com.module.horoscope.ad.AdInfo;

import org.greenrobot.eventbus.EventBus;

import app.abtest.AbsSbuRouter;
import app.abtest.PayListener;

public final class SbuPurchaseCallback implements PayListener {

  private SbusDelegate delegate;

  @Override
  public final void onPurchased(Purchase purchase) {
    String fromPage = SbusDelegate.getFromPage(delegate);
    String orderId = purchase.twxjNVS();
    String token = purchase.MMqIfDd();
    int skuState = SbusDelegate.getSkuState(delegate);
    int payType = SbusDelegate.getSubsStatisticUtils(delegate).getElapsedSeconds();
    SbusDelegate.getSubsStatisticUtils(delegate);
    zkjaEeH.MMqIfDd(fromPage, orderId, token, skuState, payType,
            SubsPageTimer.getOpenTimesFrom(SbusDelegate.getFromPage(delegate)));
    // -1 is the value Android uses for RESULT_OK.
    delegate.setResult(-1, new Bundle());
    AbsSbuRouter sbuRouter = SbusDelegate.getSbuRouter(delegate);
    // The router may be null, in which case only the result and the event are sent.
    if (sbuRouter != null) {
      sbuRouter.onPurchaseSuccess(this.delegate);
    }
    EventBus.getDefault().post(new AdInfo(SbusDelegate.getFromPage(delegate),-1));
  }

  @Override
  public final void onValueSaved(String key, int value) {
    zkjaEeH.MMqIfDd(SbusDelegate.getFromPage(delegate), key, value);
  }

  @Override
  public final void onItemsLoaded() {
    // The delegate's item data must be loaded before it is read below, otherwise the adapter would
    // receive the old list.
    SbusDelegate.loadItemsFromDelegate(this.delegate);
    AnalyticsLogger.w("PayController", "获取到下发的订阅商品数据：sbuItemData==>" +
            SbusDelegate.getSbuItemData(this.delegate));
    SbuListAdapter sbuListAdapter = SbusDelegate.getSbuListAdapter(this.delegate);
    // setNewData replaces the adapter's whole list and redraws it.
    sbuListAdapter.setNewData(SbusDelegate.getSbuItemData(this.delegate));
  }

  SbuPurchaseCallback(SbusDelegate delegate) {
    this.delegate = delegate;
  }
}
