package com.module.horoscope.main.palmscan.result.adapter;

import com.module.horoscope.ad.RealRewardListener;
import com.module.horoscope.app.MainApp;

public final class PalmScanRewardListener extends RealRewardListener {
    private int titleResId;

    public PalmScanRewardListener(int resId) {
        this.titleResId = resId;
        // Resolves the title string now, tagged "palm_scan". An unknown string id throws here.
        com.amazon.utils.HtrlBmz.UkzaVcq("palm_scan", "当前tab：" + MainApp.getAppContext().getResources().getString(titleResId));
    }
}
