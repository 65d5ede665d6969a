/*
 * Implements a load listener that, on prepare, copies the layout's scale factors and hand info
 * into its point view, starts the point animations, requests a new layout pass and shows the
 * finger animation.
 */
package com.module.horoscope.main.palmscan.view;

import app.abtest.LoadListener;

final class HandLayoutCallback implements LoadListener {

    private HandLayout layout;

    HandLayoutCallback(HandLayout layout) {
        this.layout = layout;
    }

    /**
     * The scales and hand info reach the point view before its animations start. Both hooks return
     * false.
     */
    @Override
    public final boolean onPrepare(Object param) {
        layout.handPointView.setXScale(layout.scaleX);
        layout.handPointView.setYScale(layout.scaleY);
        layout.handPointView.setHandInfo(layout.handAiInfo);
        layout.handPointView.setCanSetTag(true);
        layout.handPointView.startAnimations();
        layout.requestLayout();
        layout.showFingerAnim();
        return false;
    }

    @Override
    public final boolean shouldInterceptBack() {
        return false;
    }
}
