/*
 * Maps an action number to one of two responses: dismissing the dialog through SbusDelegate, or
 * calling show2 on SbuDialogHelper. When the source is "palm scan", either response first calls
 * SbuUtils2.onPalmScanSbuShow. For that source, the plan selection from HandScaleInfo.loadPlanBean
 * must be 1 or 2, or nothing happens.
 */
package com.module.horoscope.main.palmscan;

import android.text.TextUtils;

import com.module.horoscope.sbu.SbuDialogHelper;
import com.module.horoscope.sbu.SbuUtils2;
import com.module.horoscope.sbu.SbusDelegate;

import app.abtest.SbuConfig;

public final class PalmScanSbuController {

    private PalmScanSbuPlanBean planBean;
    private SbuConfig sbuConfig;
    private String source;
    private SbuDialogHelper sbuCallback;
    private SbusDelegate sbusDelegate;

    public PalmScanSbuController(String source, SbusDelegate sbusDelegate, SbuDialogHelper sbuCallback) {
        planBean = HandScaleInfo.loadPlanBean();
        sbuConfig = SbuConfig.getInstance();
        this.source = source;
        this.sbusDelegate = sbusDelegate;
        this.sbuCallback = sbuCallback;
    }

    public final void handleAction(int action) {
        // action is 1-based, so action 1 reads modeIndexes[0]; an action of 0 or past the array
        // length throws ArrayIndexOutOfBoundsException. Mode 1 dismisses through the delegate,
        // mode 2 shows the helper, and any other mode is ignored.
        switch (PalmScanModeMap.modeIndexes[action - 1]) {
            case 1:
                // For any source other than "palm scan", the plan selection is not consulted.
                if (!TextUtils.equals(source, "palm scan")) {
                    openPlanWithDelegate(source, sbusDelegate);
                } else if (planBean.getPlanSelection() == 1) {
                    openPlanWithDelegate(source, sbusDelegate);
                } else if (planBean.getPlanSelection() == 2) {
                    openPlanWithDelegate(source, sbusDelegate);
                }
                break;
            case 2:
                if (!TextUtils.equals(source, "palm scan")) {
                    openPlan();
                } else if (planBean.getPlanSelection() == 1) {
                    openPlan();
                } else if (planBean.getPlanSelection() == 2) {
                    openPlan();
                }
                break;
            default:
                break;
        }
    }

    private static void openPlanWithDelegate(String source, SbusDelegate delegate) {
        if (TextUtils.equals(source, "palm scan")) {
            SbuUtils2.onPalmScanSbuShow();
        }
        delegate.dismissDialog();
    }

    private void openPlan() {
        if (TextUtils.equals(source, "palm scan")) {
            SbuUtils2.onPalmScanSbuShow();
        }
        sbuCallback.show2();
    }
}
