/*
 * When the rate-unlock dialog closes, logs the dismissal. Only if PayController reports the
 * content unlocked does it open the ethnicity chooser in "baby" mode, expecting a result under
 * request code 1507.
 */
package com.module.horoscope.main.baby;

import android.content.DialogInterface;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.main.face.ChooseEthnicityDelegate;

import app.abtest.PayController;

final class BabyDismissListener implements DialogInterface.OnDismissListener {
  private BabyPredictResultDelegate resultDelegate;

  BabyDismissListener(BabyPredictResultDelegate resultDelegate) {
    this.resultDelegate = resultDelegate;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    AnalyticsLogger.logInfo("RateDataManager"
        , "RateUnlockDialog onDismiss");
    // A dismissal while still locked does nothing beyond the log line.
    if (PayController.getInstance().isUnlocked()) {
      ChooseEthnicityDelegate baby = ChooseEthnicityDelegate.newInstance("baby")
          .setNeedResult(true);
      resultDelegate.startForResult(baby, 1507);
    }
  }
}
