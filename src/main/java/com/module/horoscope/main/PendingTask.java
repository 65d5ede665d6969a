/*
 * Runnable that, when run, reads the SaveAndCompressTask's current callback and calls apply(null)
 * on it if it isn't null.
 */
package com.module.horoscope.main;

import app.abtest.PriceMapper;

final class PendingTask implements Runnable {
    private SaveAndCompressTask delegate;

    PendingTask(SaveAndCompressTask task) {
        this.delegate = task;
    }

    @Override
    public final void run() {
        PriceMapper callback = delegate.callback;
        if (callback != null) {
            callback.apply(null);
        }
    }
}
