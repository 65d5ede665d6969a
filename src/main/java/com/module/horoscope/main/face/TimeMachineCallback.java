/*
 * Sends each text change to TimeMachineDelegate.showMergeFailDialog, together with the delegate
 * this callback was built with, so every change goes through that static method.
 */
package com.module.horoscope.main.face;

import com.module.horoscope.widget.TextCallback;

final class TimeMachineCallback implements TextCallback {

    private TimeMachineDelegate timeMachineDelegate;

    TimeMachineCallback(TimeMachineDelegate delegate) {
        timeMachineDelegate = delegate;
    }

    @Override
    public final void onTextChanged(String text) {
        TimeMachineDelegate.showMergeFailDialog(timeMachineDelegate, text);
    }
}
