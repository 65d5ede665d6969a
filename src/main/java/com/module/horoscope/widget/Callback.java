package com.module.horoscope.widget;

/**
 * 完成回调
 */
public interface Callback {

    /**
     * 完成的回调
     */
    void onComplete();
}
