/*
 * Pairs onStart and onStop callbacks, neither taking arguments.
 */
package com.module.horoscope.widget;

public interface ScanLifecycle {
    void onStart();

    void onStop();
}
