package com.module.horoscope.widget;

/**
 * 逐字显示文本的任务
 */
final class TypingTask implements Runnable {

    private TypeTimerTask task;

    TypingTask(TypeTimerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Each run adds one character and reschedules. Once the length reaches text's, the
        // timer stops and onStop runs, so an empty text stops at once.
        if (task.view.getText().toString().length() < task.view.text.length()) {
            task.view.setText(task.view.text.substring(0, task.view.getText().toString().length() + 1));
            TypeTextView.restartTimer(task.view);
        } else {
            task.view.cancelTimer();
            if (task.view.typingCallback != null) {
                task.view.typingCallback.onStop();
            }
        }
    }
}
