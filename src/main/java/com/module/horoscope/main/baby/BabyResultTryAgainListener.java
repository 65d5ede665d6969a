/*
 * AppUtils subclass that only keeps a reference to the result delegate and overrides nothing.
 */
package com.module.horoscope.main.baby;

import com.module.horoscope.util.AppUtils;

final class BabyResultTryAgainListener extends AppUtils {
    private BabyPredictResultDelegate delegate;

    BabyResultTryAgainListener(BabyPredictResultDelegate delegate) {
        this.delegate = delegate;
    }
}
