/*
 * Turns queue timer events into updates of a HeartLineQueueDelegate's queueLayout: the time text,
 * a decremented place in line, and then the result.
 */
package com.module.horoscope.main.palmscan.heartline;

import app.abtest.QueueManager;

final class QueueTimerListener implements QueueTimerCallback {

    private HeartLineQueueDelegate queueDelegate;

    QueueTimerListener(HeartLineQueueDelegate delegate) {
        queueDelegate = delegate;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        queueDelegate.queueLayout.setTimeMills(com.module.horoscope.util.ClickUtils.formatMillis(millisUntilFinished));
    }

    @Override
    public final void onQueueMoved() {
        QueueTextLayout layout = queueDelegate.queueLayout;
        int currentNum = QueueManager.getInstance().getQueueNum();
        int minNum = 0;
        int nextNum = currentNum - 1;
        // The place is never lowered below zero: a stored 1 becomes 0, while a stored 0 is left
        // unchanged.
        if (nextNum >= minNum) {
            layout.setNum(nextNum);
        }
    }

    @Override
    public final void onFinish() {
        queueDelegate.queueLayout.showResult();
    }
}
