/*
 * Runnable that hides the scan animation container, marks the layout's progress as "success" and
 * passes the hand result to the layout's resulting delegate.
 */
package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.net.starparty.bean.HandResultInfo;

final class HandResultDisplayTask implements Runnable {
    private HandResultCallback owner;
    private HandResultInfo resultInfo;

    HandResultDisplayTask(HandResultCallback owner, HandResultInfo resultInfo) {
        this.owner = owner;
        this.resultInfo = resultInfo;
    }

    @Override
    public final void run() {
        this.owner.layout.animContainer.setVisibility(View.GONE);
        // Progress is set before the delegate call, so the delegate already sees "success"; with
        // no delegate, only the hide and this state change happen.
        this.owner.layout.currentProgress = "success";
        if (this.owner.layout.resultingDelegate != null) {
            this.owner.layout.resultingDelegate.showResult(this.resultInfo);
        }
    }
}
