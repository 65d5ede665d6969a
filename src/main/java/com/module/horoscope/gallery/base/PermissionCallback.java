/*
 * Confirm-dialog button callback that reruns the permission check as a fresh request and returns
 * null.
 */
package com.module.horoscope.gallery.base;

import app.abtest.PriceMapper;

final class PermissionCallback implements PriceMapper {
    private PermissionBaseActivity activity;

    PermissionCallback(PermissionBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        activity.checkPermissions(true);
        return null;
    }
}
