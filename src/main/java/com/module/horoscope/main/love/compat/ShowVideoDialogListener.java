package com.module.horoscope.main.love.compat;

import com.module.horoscope.widget.RefreshListener;

import androidx.versionedparcelable.RewardedVideo;
import androidx.versionedparcelable.ScreenOwner;

import app.abtest.PalmViewTracker;

/**
 * Runs when the heart animation ends: the result page opens for VIP at once, for others after
 * the "lovecp" reward video was watched to the end; a closed video hides the heart layer again.
 */
final class ShowVideoDialogListener implements RefreshListener, ScreenOwner {
    private LoveCompatDelegate delegate;
    private boolean rewarded;

    ShowVideoDialogListener(LoveCompatDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onRefresh() {
        if (PalmViewTracker.getInstance().isVip()) {
            LoveCompatDelegate.goCompatibilityRateResultPage(delegate);
            return;
        }
        rewarded = false;
        RewardedVideo video = new RewardedVideo("lovecp");
        video.load(null);
        video.show(delegate.getHostActivity(), this);
    }

    @Override
    public void onRewarded() {
        rewarded = true;
    }

    @Override
    public void onRewardFailed(String error) {
        rewarded = false;
        onRewardClose();
    }

    @Override
    public void onRewardClose() {
        if (!delegate.isAdded()) {
            return;
        }
        if (rewarded) {
            LoveCompatDelegate.goCompatibilityRateResultPage(delegate);
        } else {
            delegate.heartSpreadLayout.hideMarkText();
            delegate.heartSpreadLayout.setAlpha(0);
        }
    }
}
