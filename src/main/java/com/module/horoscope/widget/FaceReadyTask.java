package com.module.horoscope.widget;

/**
 * Shows the loading state while a merge is asked for.
 */
final class FaceReadyTask implements Runnable {
    private final ResultLayoutCallback holder;

    FaceReadyTask(ResultLayoutCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.layout.showLoading();
    }
}
