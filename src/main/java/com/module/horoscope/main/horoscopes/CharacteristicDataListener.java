/*
 * Reacts to a data-change notification by logging it under CharacteristicDelegate's tag. It then
 * returns early unless PalmViewTracker reports that it is tracking and the delegate's container
 * holds at least one child.
 */
package com.module.horoscope.main.horoscopes;

import android.widget.FrameLayout;

import app.abtest.dxnriLF;
import app.abtest.PalmViewTracker;
import com.amazon.utils.AnalyticsLogger;

final class CharacteristicDataListener implements dxnriLF {
    private CharacteristicDelegate delegate;

    CharacteristicDataListener(CharacteristicDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDataChange() {
        AnalyticsLogger.w(CharacteristicDelegate.TAG, "onDataChange~~~~~");
        PalmViewTracker instance = PalmViewTracker.getInstance();
        if (!instance.isTracking()) return;
        // getChildCount() cannot be negative, so this test is true only for an empty container.
        boolean isEmpty = delegate.container.getChildCount() <= 0;
        if (isEmpty) return;
        FrameLayout container = delegate.container;
    }
}
