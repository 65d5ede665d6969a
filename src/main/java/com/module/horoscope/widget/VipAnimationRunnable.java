/*
 * Plays one of two animation assets in the top view, chosen by VIP status.
 */
package com.module.horoscope.widget;

import app.abtest.PalmViewTracker;

final class VipAnimationRunnable implements Runnable {
    private HoroscopesTopView view;

    VipAnimationRunnable(HoroscopesTopView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Status is read each time run executes, not when the runnable is built.
        if (PalmViewTracker.getInstance().isVip()) {
            view.vipAnimView.setAnimation("vip_horo.json");
            view.vipAnimView.playAnimation();
        } else {
            view.vipAnimView.setAnimation("normal_to_vip_horo.json");
            view.vipAnimView.playAnimation();
        }
    }
}
