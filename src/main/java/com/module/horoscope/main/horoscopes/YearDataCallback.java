/*
 * Receives yearly fortune results for YearDelegate. Fresh and cached data both go to
 * YearDelegate.showYearlyFortune, and onError switches the state view to the error state. Each
 * callback returns early once the delegate is detached.
 */
package com.module.horoscope.main.horoscopes;

import app.abtest.DataCallback;
import com.amazon.utils.DataResult;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.widget.MultiStateView;

final class YearDataCallback extends DataCallback<DailyFortuneInfo> {
    private YearDelegate delegate;

    YearDataCallback(YearDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(DataResult<DailyFortuneInfo> result) {
        super.onSuccess(result);
        if (!delegate.isAdded()) return;
        // No view state is set here; on success any state change is left to showYearlyFortune.
        YearDelegate.showYearlyFortune(delegate, result);
    }

    @Override
    public final void onError(DataResult<DailyFortuneInfo> result) {
        super.onError(result);
        if (!delegate.isAdded()) return;
        // On a failure the state view switches to state 1.
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public final void onCacheSuccess(DataResult<DailyFortuneInfo> result) {
        super.onCacheSuccess(result);
        if (!delegate.isAdded()) return;
        // Cached data is handled exactly like fresh data, so whichever arrives later is the one
        // shown.
        YearDelegate.showYearlyFortune(delegate, result);
    }
}
