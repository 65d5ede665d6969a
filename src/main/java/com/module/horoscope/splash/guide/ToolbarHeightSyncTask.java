/*
 * Pins the delegate's typeText view to its current measured height by writing that height into its
 * ConstraintLayout params, so later content no longer resizes it.
 */
package com.module.horoscope.splash.guide;

import android.support.constraint.ConstraintLayout;

final class ToolbarHeightSyncTask implements Runnable {

    private GuideMainDelegate guideDelegate;

    ToolbarHeightSyncTask(GuideMainDelegate delegate) {
        this.guideDelegate = delegate;
    }

    @Override
    public void run() {
        // Must run after layout; before layout getHeight() returns 0 and the view would be pinned
        // to zero height.
        int toolbarHeight = guideDelegate.typeText.getHeight();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.guideDelegate.typeText.getLayoutParams();
        params.height = toolbarHeight;
        this.guideDelegate.typeText.setLayoutParams(params);
    }
}
