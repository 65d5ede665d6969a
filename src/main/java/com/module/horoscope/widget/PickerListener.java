package com.module.horoscope.widget;

/**
 * 选择改变监听器
 */
public interface PickerListener {

    /**
     * Called with no value when picking begins. Changes arrive through onPickerChanged.
     */
    void onPickerStart();
    /**
     * 当新的值改变
     *
     * @param mYear 改变过后新的值
     */
    void onPickerChanged(int mYear);
}
