package com.module.horoscope.widget;

/**
 * onStop fires from TypingTask once all of the text is shown.
 */
public interface TypingCallback {
    void onStart();

    void onStop();
}
