/*
 * Callback for a view's retry, hide, show and reset events.
 */
package com.module.horoscope.widget;

public interface ViewCallback {

    void onRetry();

    void onHide();

    void onShow();

    void onReset();
}
