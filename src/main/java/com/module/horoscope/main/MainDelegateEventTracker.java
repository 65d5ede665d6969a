/*
 * AppUtils subclass that holds its owning MainDelegate; MainDelegate creates one as its stats
 * tracker.
 */
package com.module.horoscope.main;

import com.module.horoscope.util.AppUtils;

final class MainDelegateEventTracker extends AppUtils {

    private MainDelegate mainDelegate;

    MainDelegateEventTracker(MainDelegate mainDelegate) {
        this.mainDelegate = mainDelegate;
    }
}
