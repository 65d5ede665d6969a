/*
 * Declares a single no-argument onComplete callback for implementers.
 */
package com.module.horoscope.widget;

public interface CompletionCallback {

    void onComplete();
}
