/*
 * Runnable that repeats the hand-check request by passing the callback's loader, context and
 * source tag to PalmScanLoader.loadImageFor.
 */
package com.module.horoscope.main.palmscan;

final class CheckHandRunnable implements Runnable {

    private HandAiCallback callback;

    CheckHandRunnable(HandAiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PalmScanLoader.loadImageFor(callback.listener, callback.context, callback.sourceTag);
    }
}
