/*
 * Watches scroll changes of a NestedScrollView and, until the characteristic delegate reports that
 * it has loaded, hands each scroll on to that delegate.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.support.v4.widget.NestedScrollView;

final class CharacteristicScrollListener implements NestedScrollView.OnScrollChangeListener {

    private CharacteristicDelegate delegate;

    CharacteristicScrollListener(CharacteristicDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Each scroll event while loaded is false repeats both calls, and the offsets are ignored;
        // once loaded turns true, scrolling does nothing here.
        if (!this.delegate.loaded) {
            zkjaEeH.gpEhsiU("horo_cha");
            CharacteristicDelegate.handleScroll(this.delegate);
        }

    }
}
