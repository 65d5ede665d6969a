/*
 * Base for guide pages that own a PageTimer presenter. On destroy it releases the presenter, but
 * only when one exists and its handle is nonzero.
 */
package com.module.horoscope.splash.guide;

import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;

public abstract class GuideBaseDelegate extends CoreDelegate {

    protected abstract PageTimer getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null && getPresenter().getHandle() != 0L) {
            getPresenter().release();
        }
    }
}
