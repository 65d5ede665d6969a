/*
 * Pay listener for the baby result screen. Backing out re-runs setupPayText. A purchase is
 * reported through zkjaEeH.MMqIfDd with tag "baby" and two purchase values, and then the baby
 * ethnicity chooser opens under request code 1507, as BabyDismissListener does after an unlock. An
 * error goes through the same report call with its message and code.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;

import com.android.billingclient.api.HtrlBmz;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;

import app.abtest.PayListener;

final class BabyPredictResultCallback implements PayListener {
  private BabyPredictResultDelegate resultDelegate;

  BabyPredictResultCallback(BabyPredictResultDelegate resultDelegate) {
    this.resultDelegate = resultDelegate;
  }

  @Override
  public final void onBackPressed() {
    resultDelegate.setupPayText();
  }

  @Override
  public final void onPurchased(HtrlBmz purchaseInfo) {
    zkjaEeH.MMqIfDd("baby",
        purchaseInfo.twxjNVS(), purchaseInfo.MMqIfDd());
    ChooseEthnicityDelegate baby = ChooseEthnicityDelegate.newInstance("baby")
        .setNeedResult(true);
    resultDelegate.startForResult(baby, 1507);
  }

  @Override
  public final void onError(String message, int code) {
    zkjaEeH.MMqIfDd("baby",
        message, code);
  }
}
