/*
 * TimerTask runs on the timer's thread, so each tick posts a TypingTask to the TypeTextView's UI
 * thread.
 */
package com.module.horoscope.widget;

import java.util.TimerTask;

final class TypeTimerTask extends TimerTask {
    final TypeTextView view;
    TypeTimerTask(TypeTextView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.post(new TypingTask(this));
    }
}
