/*
 * Declares a single no-argument callback, onFinish, for implementers to receive.
 */
package com.module.horoscope.widget;

public interface AnimRepeatListener {
    void onFinish();
}
