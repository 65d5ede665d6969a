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
        // Each run adds one character and reschedules. Once the length reaches fullText's, the
        // timer stops and onStop runs, so an empty fullText stops at once.
        if (task.view.getText().toString().length() < task.view.fullText.length()) {
            task.view.setText(task.view.fullText.substring(0, task.view.getText().toString().length() + 1));
            task.view.startTypeTimer();
        } else {
            task.view.stopTypeTimer();
            if (task.view.typingCallback != null) {
                task.view.typingCallback.onStop();
            }
        }
    }
}
