package com.module.horoscope.main.tarot;

import androidx.versionedparcelable.ScreenOwner;

import com.module.horoscope.ad.AdFlags;
import com.module.horoscope.sbu.SbusDelegate;

import app.abtest.OnModeClickListener;
import app.abtest.PageEntry;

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
        AdFlags.showRewardVideo(delegate.getProxyActivity(), "tarot", new ScreenOwner() {
            @Override
            public void onRewarded() {
                openMeaning(delegate);
            }
        });
    }

    @Override
    public final void onPayModeClick() {
        delegate.start(SbusDelegate.newInstance(new PageEntry("tarot")));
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
