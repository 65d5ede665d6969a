/*
 * Palm page keyed "palmistry" that passes the key to zkjaEeH.VPkSVxZ when visible. On destroy it
 * nulls all five steps and the shared PalmFlowManager, so the next page starts a fresh flow with a
 * new host.
 */
package com.module.horoscope.main.palm;

import android.arch.lifecycle.zkjaEeH;

public class PalmMainDelegate extends PalmDelegate {

    @Override
    public final void onVisible() {
        super.onVisible();
        zkjaEeH.VPkSVxZ("palmistry");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PalmFlowManager flowManager = PalmFlowManager.getInstance(this);
        flowManager.stepOneQuestion = null;
        flowManager.stepTwoQuestion = null;
        flowManager.stepThreeQuestion = null;
        flowManager.stepFourQuestion = null;
        flowManager.stepFiveQuestion = null;
        PalmFlowManager.instance = null;
    }
}
