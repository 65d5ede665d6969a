/*
 * Click handler that passes "horo_weekly" to zkjaEeH.tvmvmTe and posts a new
 * com.module.horoscope.R event on the default EventBus, the same event MonthDelegate answers by
 * reloading.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.module.horoscope.R;

import org.greenrobot.eventbus.EventBus;

final class WeeklyClickListener implements View.OnClickListener {
    private WeeklyDelegate delegate;

    WeeklyClickListener(WeeklyDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        zkjaEeH.tvmvmTe("horo_weekly");
        EventBus.getDefault().post(new R());
    }
}
