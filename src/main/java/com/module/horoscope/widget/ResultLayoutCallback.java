/*
 * Face status listener that moves each event onto the layout's UI thread by posting a task. The
 * camera-ready, status and error tasks each receive this callback, which gives them the layout and
 * key, and the status and error tasks also receive the event's text.
 */
package com.module.horoscope.widget;

import com.module.horoscope.main.face.FaceStatusListener;

final class ResultLayoutCallback implements FaceStatusListener {
    /**
     * 所属布局
     */
    final TimeMachineResultLayout layout;
    private int counter;
    final String key;

    ResultLayoutCallback(TimeMachineResultLayout layout, String key) {
        this.layout = layout;
        // The counter starts at 1, not 0.
        this.counter = 1;
        this.key = key;
    }

    @Override
    public final void onCameraReady() {
        layout.post(new FaceReadyTask(this));
    }

    @Override
    public final void onStatusChanged(String info) {
        layout.post(new ResultImageTask(this, info));
    }

    @Override
    public final void onError(String error) {
        layout.post(new ResultTextRunnable(this, error));
    }
}
