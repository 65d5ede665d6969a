/*
 * Passes true to zkjaEeH.MMqIfDd only when the system UI visibility equals SYSTEM_UI_FLAG_VISIBLE,
 * meaning no flags are set, and false for any other combination of flags.
 */
package com.module.horoscope.gallery.base;

import android.view.View;

import com.amazon.utils.zkjaEeH;

final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    private BaseActivity activity;

    UiVisibilityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        zkjaEeH.MMqIfDd(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
