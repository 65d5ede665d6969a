package com.module.horoscope.widget;

/**
 * Set on a HandScanView to stop the scan at its next repeat; it declares no callback.
 */
public interface NextStopListener {
}
