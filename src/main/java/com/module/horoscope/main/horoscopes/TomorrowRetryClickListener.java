/*
 * Handles a tap on the tomorrow page's retry button by passing the horo_tomorrow tag on and
 * posting a new R event on the default EventBus.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.module.horoscope.R;

import org.greenrobot.eventbus.EventBus;

final class TomorrowRetryClickListener implements View.OnClickListener {

    private TomorrowDelegate delegate;

    TomorrowRetryClickListener(TomorrowDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        zkjaEeH.tvmvmTe("horo_tomorrow");
        // Every subscriber for this event reloads, so the weekly and yearly pages also scroll to
        // the top and request again, not just the tomorrow page.
        EventBus.getDefault().post(new R());
    }
}
