package com.module.horoscope.main.horoscopes;

import app.abtest.DataCallback;
import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;

/**
 * Cached and network results go through the same steps, so whichever arrives later overwrites what
 * is shown.
 */
final class WeeklyDataCallback extends DataCallback<DailyFortuneInfo> {
    private WeeklyDelegate delegate;

    WeeklyDataCallback(WeeklyDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(IUBtklh<DailyFortuneInfo> result) {
        super.onSuccess(result);
        if (!delegate.isAdded()) return;
        boolean handled = WeeklyDelegate.handleError(delegate, result);
        // A true result means handleError has already dealt with the result, so content is filled
        // only when it returns false.
        if (handled) return;

        // The content state is shown first, then the summary and themes are filled.
        delegate.stateView.setViewState(0);
        WeeklyDelegate.showContent(delegate);
        WeeklyDelegate.updateSummary(delegate);
        WeeklyDelegate.updateThemes(delegate);
    }

    @Override
    public final void onStart(IUBtklh<DailyFortuneInfo> result) {
        super.onStart(result);
        if (!delegate.isAdded()) return;
        delegate.stateView.setViewState(1);
    }

    @Override
    public final void onCacheLoaded(IUBtklh<DailyFortuneInfo> result) {
        super.onCacheLoaded(result);
        if (!delegate.isAdded()) return;
        boolean handled = WeeklyDelegate.handleError(delegate, result);
        if (handled) return;

        delegate.stateView.setViewState(0);
        WeeklyDelegate.showContent(delegate);
        WeeklyDelegate.updateSummary(delegate);
        WeeklyDelegate.updateThemes(delegate);
    }
}
