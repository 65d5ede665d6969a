package com.module.horoscope.splash.guide;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.permission.UkzaVcq;

/**
 * Receives the outcome of the permission request. Both callbacks log it and end the guide on the
 * main screen.
 */
final class PermissionResultListener implements UkzaVcq {

    private GuidePermissionDelegate permissionDelegate;

    PermissionResultListener(GuidePermissionDelegate delegate) {
        this.permissionDelegate = delegate;
    }

    @Override
    public void MMqIfDd() {
        AnalyticsLogger.w("GuidePermissionDelegate", "onGranted");
        permissionDelegate.finishGuide();
    }


    @Override
    public void twxjNVS() {
        AnalyticsLogger.w("GuidePermissionDelegate", "onDenied");
        permissionDelegate.finishGuide();
    }
}
