/*
 * Step callback given to TimeMachineResultLayout. On the next step it logs the result source and
 * opens SbusDelegate under request code 1205, whose result TimeMachineDelegate handles in
 * onActivityResult.
 */
package com.module.horoscope.main.face;

import android.text.TextUtils;
import android.util.Log;

import com.module.horoscope.sbu.SbusDelegate;

import app.abtest.AbstractStepCallback;
import app.abtest.SbuParams;

final class SwitchCallback extends AbstractStepCallback {
    private TimeMachineDelegate delegate;

    SwitchCallback(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onNextStep() {
        super.onNextStep();
        android.arch.lifecycle.zkjaEeH.dMbinPi();
        String resultFrom = "face";
        // The source is "gender" only when the selected tile is GENDER_SWITCH; any other tile, or
        // no selection (null key), keeps "face".
        if (TextUtils.equals(delegate.getSelectedAgeKey(), "GENDER_SWITCH")) {
            resultFrom = "gender";
        }
        android.arch.lifecycle.zkjaEeH.WRXidtt(resultFrom);
        Log.e("AnalyAPI", "from==?" + resultFrom);
        Log.e("AnalyAPI", "mSwitchType==?" + delegate.switchType);
        SbuParams sbuParams = new SbuParams(resultFrom, true, delegate.switchType);
        TimeMachineDelegate timeMachineDelegate = this.delegate;
        timeMachineDelegate.startDelegateForResult(SbusDelegate.newInstance(sbuParams), 1205);
    }

    @Override
    public final void onStepCancel() {
        super.onStepCancel();
    }
}
