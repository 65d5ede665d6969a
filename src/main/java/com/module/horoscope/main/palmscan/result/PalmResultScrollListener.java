/*
 * Watches a result list's scroll state. The first time the user starts dragging, it passes the
 * page delegate's result page to zkjaEeH.QQnjXRh and records this through markRewardUnlocked, so
 * later drags skip the call.
 */
package com.module.horoscope.main.palmscan.result;

import android.arch.lifecycle.zkjaEeH;
import android.support.v7.widget.RecyclerView;

public final class PalmResultScrollListener extends RecyclerView.OnScrollListener {

    private PalmResultPageDelegate pageDelegate;

    PalmResultScrollListener(PalmResultPageDelegate pageDelegate) {
        super();
        this.pageDelegate = pageDelegate;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Scroll offsets are ignored; only state changes matter.
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 1 == RecyclerView.SCROLL_STATE_DRAGGING
        if (newState==1&& !PalmResultPageDelegate.isRewardUnlocked(pageDelegate)) {
            zkjaEeH.QQnjXRh(PalmResultPageDelegate.getResultPage(pageDelegate));
            PalmResultPageDelegate.markRewardUnlocked(pageDelegate);
        }
    }
}
