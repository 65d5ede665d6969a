package com.module.horoscope.main.love.compat;

import com.module.horoscope.widget.RefreshListener;

/**
 * Runs when the heart animation ends: the result page opens behind the "lovecp" reward video
 * (free for VIP).
 */
final class ShowVideoDialogListener implements RefreshListener {
    private LoveCompatDelegate delegate;

    ShowVideoDialogListener(LoveCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onRefresh() {
        LoveCompatDelegate.goCompatibilityRateResultPage(delegate);
    }
}
