/*
 * When run, delivers a fixed string to the result listener of the callback's layout. The listener
 * is read only at run time, and delivery is skipped if it is null.
 */
package com.module.horoscope.widget;

final class ResultTextRunnable implements Runnable {

    private String            text;
    private ResultLayoutCallback resultTextHandler;

    ResultTextRunnable(ResultLayoutCallback resultTextHandler, String text) {
        this.resultTextHandler = resultTextHandler;
        this.text = text;
    }

    @Override
    public final void run() {
        if (resultTextHandler.layout.resultListener != null) {
            resultTextHandler.layout.resultListener.onTextChanged(text);
        }
    }
}
