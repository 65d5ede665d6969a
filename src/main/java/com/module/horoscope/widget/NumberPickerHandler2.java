/*
 * Drives a NumberPickerView's settling after a scroll, on the given Looper, through two message
 * codes. Code 1 polls every 32 ms while the scroller moves. Once the scroller stops off-center,
 * code 1 starts a short scroll to the nearest item center. Code 2, posted after that, reports the
 * old and new index through NumberPickerView.notifySelected. In circular mode, the report goes
 * through loopHandler instead of handler.
 */
package com.module.horoscope.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.NumberPicker;

final class NumberPickerHandler2 extends Handler {

    private NumberPickerView picker;

    NumberPickerHandler2(NumberPickerView picker, Looper looper) {
        super(looper);
        this.picker = picker;
    }

    @Override
    public final void handleMessage(Message msg) {
        int speed, index;
        switch (msg.what) {
            case 1: // scroll to index
                // While the scroller is still moving, the state is marked touch-scroll if it was
                // idle, and the check repeats in 32 ms with msg.obj carried along.
                if (!picker.scroller.isFinished()) { // scrolling
                    if (picker.scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                        NumberPickerView.setScrollState(picker,
                                NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    picker.handler.sendMessageDelayed(
                            NumberPickerView.obtainMessage(1, 0, 0, msg.obj), 32);
                } else if (picker.scrollOffset != 0) { // have offset, finished, scroll to index center
                    if (picker.scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
                        NumberPickerView.setScrollState(picker,
                                NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    // With itemHeight 100 and offset -70, speed is 90, so the scroller moves +30
                    // over 270 ms and the report follows at 180 ms. With offset -20, speed is 60,
                    // the scroller moves -20 over 180 ms and the report follows at 120 ms.
                    if (picker.scrollOffset < -picker.itemHeight / 2) {
                        speed = (int) (300f * (picker.itemHeight + picker.scrollOffset) / picker.itemHeight);
                        picker.scroller.startScroll(0, picker.scrollY, 0,
                                picker.itemHeight + picker.scrollOffset, speed * 3);
                        // The index comes from the scroll position where the settle scroll will
                        // end, not from the current position.
                        index = picker.computeIndex(picker.scrollY + picker.itemHeight + picker.scrollOffset);
                    } else {
                        speed = (int) (-300f * picker.scrollOffset / picker.itemHeight);
                        picker.scroller.startScroll(0, picker.scrollY, 0, picker.scrollOffset, speed * 3);
                        index = picker.computeIndex(picker.scrollY + picker.scrollOffset);
                    }
                    picker.postInvalidate();
                    // arg1 carries selectedIndex as it stands now, and arg2 carries the computed
                    // target index.
                    Message message = NumberPickerView.obtainMessage(2,
                            picker.selectedIndex, index, msg.obj);
                    // The delay is speed << 1, twice speed, which is shorter than the 3x scroll
                    // duration, so the report is posted before the settle scroll ends.
                    if (picker.circular)
                        picker.loopHandler.sendMessageDelayed(message, speed << 1);
                    else
                        picker.handler.sendMessageDelayed(message, speed << 1);
                } else { // view finished scrolling
                    // When there is no offset left, the state goes idle and the report is queued
                    // with no delay.
                    NumberPickerView.setScrollState(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
                    index = picker.computeIndex(picker.scrollY);
                    Message message = NumberPickerView.obtainMessage(2, picker.selectedIndex, index, msg.obj);
                    if (picker.circular)
                        picker.loopHandler.sendMessageDelayed(message, 0);
                    else
                        picker.handler.sendMessageDelayed(message, 0);
                }
                break;
            case 2: // notify scroll stop
                NumberPickerView.notifySelected(picker, msg.arg1, msg.arg2, msg.obj);
                break;
            default:
                break;
        }
    }

}
