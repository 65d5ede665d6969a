package com.module.horoscope.widget;

/**
 * onStop fires from TypingTask once all of fullText is shown.
 */
public interface TypingCallback {
    void onStart();

    void onStop();
}
