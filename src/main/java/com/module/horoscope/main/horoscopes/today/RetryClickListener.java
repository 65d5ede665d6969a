/*
 * Retry button handler: on click it calls zkjaEeH.tvmvmTe with the page key "horo_today" and posts
 * a new R event, which TodayDelegate.onChooseZodiacResult receives to reload.
 */
package com.module.horoscope.main.horoscopes.today;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.module.horoscope.R;

import org.greenrobot.eventbus.EventBus;

final class RetryClickListener implements View.OnClickListener {

    private TodayDelegate delegate;

    RetryClickListener(TodayDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View v){
        zkjaEeH.tvmvmTe("horo_today");
        EventBus.getDefault().post(new R());
    }

}
