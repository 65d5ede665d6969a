/*
 * Callback interface with one method, called on completion.
 */
package com.module.horoscope.widget;

public interface OnFinishListener {
    void onFinished();
}
