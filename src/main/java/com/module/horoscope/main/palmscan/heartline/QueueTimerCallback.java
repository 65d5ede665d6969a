/*
 * Receives a queue timer's remaining time on each tick, along with queue moves and the finish.
 */
package com.module.horoscope.main.palmscan.heartline;

public interface QueueTimerCallback {
    void onTick(long millSeconds);

    void onQueueMoved();

    void onFinish();
}
