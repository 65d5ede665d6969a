/*
 * When typing stops, this listener tells the GuideMainDelegate to move to the next step; the start
 * of typing is ignored.
 */
package com.module.horoscope.splash.guide;

import com.module.horoscope.widget.TypingCallback;

final class GuideMainBackListener implements TypingCallback {

    private GuideMainDelegate guideDelegate;

    GuideMainBackListener(GuideMainDelegate delegate) {
        this.guideDelegate = delegate;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        this.guideDelegate.navigateNext();
    }
}
