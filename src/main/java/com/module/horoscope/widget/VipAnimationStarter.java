package com.module.horoscope.widget;

import app.abtest.PalmViewTracker;

/**
 * Plays the VIP badge of PalmTruthTopView, chosen by the VIP state when it runs.
 */
final class VipAnimationStarter implements Runnable {
    private final PalmTruthTopView view;

    VipAnimationStarter(PalmTruthTopView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.vipAnimView.setAnimation(PalmViewTracker.getInstance().isVip() ? "vip.json" : "normal_to_vip.json");
        view.vipAnimView.playAnimation();
    }
}
