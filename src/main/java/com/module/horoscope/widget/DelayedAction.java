/*
 * Runnable that hides the result layout's save area and then maps an action string to one
 * callback. Gender switch calls onReset, 60 years calls onShow, 100 years calls onRetry and now
 * calls onHide.
 */
package com.module.horoscope.widget;

import android.view.View;

final class DelayedAction implements Runnable {
    private TimeMachineResultLayout resultLayout;
    private String action;
    private ViewCallback callback;

    DelayedAction(TimeMachineResultLayout layout, String action, ViewCallback callback) {
        this.resultLayout = layout;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final void run() {
        resultLayout.saveLayout.setVisibility(View.GONE);
        // An unknown action falls to default, so only the save area is hidden. A null action
        // throws a NullPointerException when the string switch runs.
        switch (action) {
            case "GENDER_SWITCH":
                callback.onReset();
                break;
            case "AGE_60_YEAR_OLD":
                callback.onShow();
                break;
            case "AGE_100_YEAR_OLD":
                callback.onRetry();
                break;
            case "AGE_NOW":
                callback.onHide();
                break;
            default:
                break;
        }
    }
}
