/*
 * Bundles a delegate, a state code and a message so that run() can later switch the delegate's
 * state view to its error state and pass the code and message on under the tag horo_cha.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import com.module.horoscope.widget.MultiStateView;

final class CharacteristicLoadRunnable implements Runnable {

    private CharacteristicDelegate delegate;
    private int state;
    private String message;

    CharacteristicLoadRunnable(CharacteristicDelegate delegate, int state, String message) {
        this.delegate = delegate;
        this.state = state;
        this.message = message;
    }

    @Override
    public final void run() {
        // The error view is shown first and the two values are handed on after, the same order
        // TomorrowDataCallback.onError uses under the tomorrow tag.
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        zkjaEeH.MMqIfDd("horo_cha", state, message);
    }
}
