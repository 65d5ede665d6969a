/*
 * Reward-ad listener that keeps a BabyPredictResultDelegate reference and otherwise has only
 * RealRewardListener's behaviour.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.ad.RealRewardListener;

final class BabyRewardListener extends RealRewardListener {
  private BabyPredictResultDelegate resultDelegate;

  BabyRewardListener(BabyPredictResultDelegate resultDelegate) {
    this.resultDelegate = resultDelegate;
  }
}
