/*
 * Receives scan outcomes: failure, detection in progress, or success.
 */
package com.module.horoscope.widget;

public interface ScanStateCallback {

    void onFail();

    void onDetecting();

    void onSuccess();
}
