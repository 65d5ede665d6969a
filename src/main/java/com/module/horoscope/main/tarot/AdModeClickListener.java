package com.module.horoscope.main.tarot;

import app.abtest.OnModeClickListener;

/**
 * The "get meaning" gate: a subscriber goes straight on; others watch a reward video, and only a
 * granted reward opens the meanings. The subscription page is the paid way.
 */
final class AdModeClickListener implements OnModeClickListener {
    private final TarotSelectionDelegate delegate;

    AdModeClickListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onVideoModeClick() {
        // TODO reward video
    }

    @Override
    public final void onPayModeClick() {
        // TODO subscription page
    }

    @Override
    public final void onVipModeClick() {
        openMeaning(delegate);
    }

    static void openMeaning(TarotSelectionDelegate delegate) {
        TarotSelectionDelegate.markAdDone(delegate);
        TarotSelectionDelegate.saveCards(delegate);
        TarotSelectionDelegate.showMeaning(delegate);
    }
}
