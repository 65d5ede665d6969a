package com.module.horoscope.widget;

final class ResultTextRunnable implements Runnable {

    private String            text;
    private ResultTextHandler resultTextHandler;

    ResultTextRunnable(ResultTextHandler resultTextHandler, String text) {
        this.resultTextHandler = resultTextHandler;
        this.text = text;
    }

    /**
     * Delivers the text captured at construction. If the callback is cleared before this runs, the
     * text is dropped.
     */
    @Override
    public final void run() {
        if (resultTextHandler.layout.textCallback != null) {
            resultTextHandler.layout.textCallback.onTextChanged(text);
        }
    }
}
