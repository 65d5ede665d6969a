/*
 * Public interface with one String callback, onTextChanged.
 */
package com.module.horoscope.widget;

public interface TextCallback {

    /**
     * 用于显示text的回调方法
     */
    void onTextChanged(String text);
}
