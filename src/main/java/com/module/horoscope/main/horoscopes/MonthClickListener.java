/*
 * Click handler for the monthly page's retry button. It passes "horo_monthly" to zkjaEeH.tvmvmTe,
 * refreshes the month title, and posts a new com.module.horoscope.R event on the default EventBus.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.module.horoscope.R;

import org.greenrobot.eventbus.EventBus;

final class MonthClickListener implements View.OnClickListener {
    private MonthDelegate delegate;

    MonthClickListener(MonthDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        zkjaEeH.tvmvmTe("horo_monthly");
        delegate.updateMonthTitle();
        // MonthDelegate.onChooseZodiacResult receives this event type, scrolls to the top and
        // calls loadData, so posting it is what performs the retry.
        EventBus.getDefault().post(new R());
    }
}
