/*
 * Runnable that loads a text and a per-character delay into a TypeTextView, empties its display,
 * restarts its typing timer and then calls the typing callback's onStart.
 */
package com.module.horoscope.widget;

final class TypeWriterTask implements Runnable {
    private TypeTextView view;
    private String text;
    private int period;

    TypeWriterTask(TypeTextView view, String text, int period) {
        this.view = view;
        this.text = text;
        this.period = period;
    }

    @Override
    public final void run() {
        view.text = text;
        view.typeDelay = period;
        // Emptying the text before restarting the timer makes typing begin from a blank view
        // rather than after old text.
        view.setText("");
        TypeTextView.restartTimer(view);
        //通知打字回调
        if(view.typingCallback != null) view.typingCallback.onStart();
    }
}
