/*
 * Receives weekly fortune results for WeeklyDelegate. Parsing and rendering are done by
 * WeeklyDelegate's static helpers: readWeeklyFortune first, then showSummary, showBestTheme and
 * showWorstTheme. Results are ignored once the delegate is detached.
 */
package com.module.horoscope.main.horoscopes;

import app.abtest.DataCallback;
import com.amazon.utils.DataResult;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.widget.MultiStateView;

final class WeeklyDataCallback extends DataCallback<DailyFortuneInfo> {
    private WeeklyDelegate delegate;

    WeeklyDataCallback(WeeklyDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(DataResult<DailyFortuneInfo> result) {
        super.onSuccess(result);
        if (!delegate.isAdded()) return;
        // The result is parsed by readWeeklyFortune before any state change, so the show helpers
        // can run only after it returns false.
        boolean handled = WeeklyDelegate.readWeeklyFortune(delegate, result);
        // A true result means there is nothing to show, so content is filled
        // only when it returns false.
        if (handled) {
            delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            return;
        }

        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // The three sections are filled in a fixed order, summary, best theme, then worst theme,
        // after the content state is set.
        WeeklyDelegate.showSummary(delegate);
        WeeklyDelegate.showBestTheme(delegate);
        WeeklyDelegate.showWorstTheme(delegate);
    }

    @Override
    public final void onError(DataResult<DailyFortuneInfo> result) {
        super.onError(result);
        if (!delegate.isAdded()) return;
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public final void onCacheSuccess(DataResult<DailyFortuneInfo> result) {
        super.onCacheSuccess(result);
        if (!delegate.isAdded()) return;
        boolean handled = WeeklyDelegate.readWeeklyFortune(delegate, result);
        // Unlike onSuccess, an unusable cached result does not switch to the error state; the
        // state view keeps whatever it showed, and the network result can still decide the
        // outcome.
        if (handled) return;

        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        WeeklyDelegate.showSummary(delegate);
        WeeklyDelegate.showBestTheme(delegate);
        WeeklyDelegate.showWorstTheme(delegate);
    }
}
