/*
 * When run, loads one of two animation assets into the top view's animationView and plays it. It
 * uses vip.json if PalmViewTracker reports VIP, and normal_to_vip.json otherwise.
 */
package com.module.horoscope.widget;

import app.abtest.PalmViewTracker;

final class VipAnimationRunnable2 implements Runnable {

    private FunctionTopView functionTopView;

    VipAnimationRunnable2(FunctionTopView functionTopView) {
        this.functionTopView = functionTopView;
    }

    @Override
    public final void run() {
        // The check happens at run time, so the choice reflects the status when the runnable
        // executes, not when it was posted.
        if (PalmViewTracker.getInstance().isVip()) {
            functionTopView.animationView.setAnimation("vip.json");
            functionTopView.animationView.playAnimation();
        } else {
            functionTopView.animationView.setAnimation("normal_to_vip.json");
            functionTopView.animationView.playAnimation();
        }
    }
}
