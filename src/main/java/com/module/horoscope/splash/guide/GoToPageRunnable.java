/*
 * Deferred step that moves the parent guide pager of a GuideMainDelegate to page 1; navigateNext
 * posts it with a delay.
 */
package com.module.horoscope.splash.guide;

import com.module.horoscope.util.ClickUtils;

final class GoToPageRunnable implements Runnable {

    private GuideMainDelegate delegate;

    GoToPageRunnable(GuideMainDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        ClickUtils.isShortGuide();
        delegate.guideDelegate.goToPage(1);
    }
}
