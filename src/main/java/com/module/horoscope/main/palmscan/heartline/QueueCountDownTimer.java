/*
 * Counts down at one-minute intervals, passing each tick's remaining time to its callback and,
 * every two counted ticks, a queue move; onFinish and cancelTimer end it.
 */
package com.module.horoscope.main.palmscan.heartline;

import android.os.CountDownTimer;

import com.amazon.utils.AnalyticsLogger;

public final class QueueCountDownTimer extends CountDownTimer {

    private static int tickIntervalMillis = 60000;
    private QueueTimerCallback callback = null;
    private long lastTickTime = 0;
    private int tickCount;

    public QueueCountDownTimer(long millisInFuture) {
        super(millisInFuture, tickIntervalMillis);
    }

    public final void setLastTickTime(long time) {
        lastTickTime = time;
    }

    public final void setCallback(QueueTimerCallback timerCallback) {
        callback = timerCallback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long currentTime = System.currentTimeMillis();
        if (null != callback) {
            callback.onTick(millisUntilFinished);
        }

        // The first tick arrives right after start, less than an interval after setLastTickTime,
        // so it updates the time but is not counted.
        if (currentTime - lastTickTime < tickIntervalMillis) {
            AnalyticsLogger.logDebug("queue", "onTick:" + "start");
            return;
        }

        // 记录距上次处理已满一个间隔的onTick次数，每满2次队伍才前进一位
        tickCount ++;
        // With ticks about 60 s apart, counted ticks at 60 s and 120 s raise tickCount to 1 and
        // then 2, so the queue moves roughly every two minutes.
        if (tickCount == 2) {
            tickCount = 0;
            if (null != callback) {
                callback.onQueueMoved();
            }
        }
        lastTickTime = currentTime;
    }

    @Override
    public final void onFinish() {
        if (null != callback) {
            callback.onFinish();
        }
    }

    public final void cancelTimer() {
        this.cancel();
        callback = null;
    }
}
