/*
 * Reward listener for the palm-scan screen whose constructor logs, under the palm_scan tag, the
 * current tab's title resolved from the given string resource.
 */
package com.module.horoscope.main.palmscan.result.adapter;

import app.abtest.AppContextHolder;
import com.module.horoscope.ad.RealRewardListener;

public final class PalmScanRewardListener extends RealRewardListener {
    private int titleResId;

    public PalmScanRewardListener(int resId) {
        this.titleResId = resId;
        com.amazon.utils.AnalyticsLogger.w("palm_scan", "当前tab：" + AppContextHolder.getAppContext().getResources().getString(titleResId));
    }
}
