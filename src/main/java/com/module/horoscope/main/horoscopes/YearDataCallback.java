package com.module.horoscope.main.horoscopes;

import app.abtest.DataCallback;
import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;

/**
 * Passes yearly fortune results to YearDelegate. Every callback is dropped once the fragment is no
 * longer added, so detached views are never touched.
 */
final class YearDataCallback extends DataCallback<DailyFortuneInfo> {
    private YearDelegate delegate;

    YearDataCallback(YearDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(IUBtklh<DailyFortuneInfo> result) {
        super.onSuccess(result);
        if (!delegate.isAdded()) return;
        YearDelegate.updateData(delegate, result);
    }

    @Override
    public final void onStart(IUBtklh<DailyFortuneInfo> result) {
        super.onStart(result);
        if (!delegate.isAdded()) return;
        // When loading starts, the state view switches to state 1.
        delegate.stateView.setViewState(1);
    }

    @Override
    public final void onCacheLoaded(IUBtklh<DailyFortuneInfo> result) {
        super.onCacheLoaded(result);
        if (!delegate.isAdded()) return;
        YearDelegate.updateData(delegate, result);
    }
}
