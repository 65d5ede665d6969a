/*
 * Dispatches messages for a NumberPickerView: code 2 passes arg1, arg2 and obj to a static helper
 * on that view, code 3 requests a new layout, and any other code is ignored.
 */
package com.module.horoscope.widget;

import android.os.Handler;
import android.os.Message;

final class NumberPickerHandler extends Handler {
    private NumberPickerView pickerView;

    NumberPickerHandler(NumberPickerView picker) {
        this.pickerView = picker;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 2:
                NumberPickerView.access$5000(this.pickerView, message.arg1, message.arg2, message.obj);
                break;
            case 3:
                this.pickerView.requestLayout();
                break;
        }
    }
}
