/*
 * Callback with a per-step int report and a finish signal.
 */
package com.module.horoscope.widget;

public interface ScanCallback {
    void onStep(int step);

    void onFinish();
}
