/*
 * Builds and initialises GalleryActivity's ImmersionBar. On notch screens the content fits the
 * system windows under a black status bar; otherwise the status bar is hidden. The null check
 * makes a repeated run a no-op, and onDestroy releases the bar.
 */
package com.module.horoscope.gallery.controller;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

final class ImmersionInitTask implements Runnable {

    private GalleryActivity activity;

    ImmersionInitTask(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.immersionBar == null) {
            activity.immersionBar = ImmersionBar.with(activity);
            if (ImmersionBar.hasNotchScreen(activity)) {
                activity.immersionBar.fitsSystemWindows(true)
                        .statusBarColor(android.R.color.black);
            } else {
                activity.immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR);
            }
            activity.immersionBar.init();
        }
    }
}
