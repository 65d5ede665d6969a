/*
 * Handles the two buttons of a merge-failure dialog for TimeMachineDelegate. The negative button
 * makes a call with a failure label and navigates to PhotoDelegate. The positive button makes a
 * call and may show the result for the currently selected age.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.text.TextUtils;

import com.module.horoscope.dialog.AbstractDialogCallback;

/**
 * face++ 合成失败弹窗的回调
 */
final class MergeFailCallback extends AbstractDialogCallback {

    private TimeMachineDelegate timeMachineDelegate;

    MergeFailCallback(TimeMachineDelegate delegate) {
        timeMachineDelegate = delegate;
    }

    @Override
    public final void onNegative() {
        super.onNegative();
        zkjaEeH.eGmyjDi("face++ merge fail");
        timeMachineDelegate.navigateTo(PhotoDelegate.class);
    }

    @Override
    public final void onPositive() {
        super.onPositive();
        zkjaEeH.pAQemEK("face++ merge fail");
        // No result is shown when the selected key is "AGE_NOW". TextUtils.equals accepts null
        // without throwing.
        if (!TextUtils.equals(timeMachineDelegate.getSelectedAgeKey(), "AGE_NOW")) {
            timeMachineDelegate.resultLayout.showAgeResult(timeMachineDelegate.getSelectedAgeKey());
        }
    }
}
