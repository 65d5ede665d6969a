/*
 * Reward listener whose behaviour all comes from RealRewardListener; it only keeps the
 * TimeMachineDelegate it was created for.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.ad.RealRewardListener;

final class TimeMachineRewardListener extends RealRewardListener {

    private TimeMachineDelegate timeMachineDelegate;

    TimeMachineRewardListener(TimeMachineDelegate delegate) {
        timeMachineDelegate = delegate;
    }
}
