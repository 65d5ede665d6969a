package com.module.horoscope.widget;

/**
 * Set on a HandScanView to stop the scan at its next repeat; it is told once the scan has stopped.
 */
public interface NextStopListener {
    void onNextStop();
}
