/*
 * Picks the next screen once the splash entrance animation ends, starting it through the delegate
 * stored on the SplashLayout. The order is: the guide, then the main screen for subscribers, and
 * otherwise a choice by the locale's country between the main screen and the subscription page
 * with the "open" entrance.
 */
package com.module.horoscope.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Resources;
import android.text.TextUtils;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.zkjaEeH;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.MainDelegate;
import com.module.horoscope.sbu.SbusDelegate;
import com.module.horoscope.splash.guide.GuideDelegate;
import com.ui.core.delegate.CoreDelegate;

import java.util.Locale;

import app.abtest.EntranceInfo;
import app.abtest.PayController;

final class SplashEndListener extends AnimatorListenerAdapter {
    private SplashLayout layout;

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        CoreDelegate delegate = this.layout.delegate;
        new zkjaEeH();
        // The guide runs once, until its permission page has been shown; it ends on the main screen.
        if (!GuidePrefs.getInstance().isGuidePermissionShown()) {
            delegate.start(new GuideDelegate());
            return;
        }
        if (PayController.getInstance().isSubscribed()) {
            delegate.start(new MainDelegate());
            return;
        }
        // The country comes from the app context's configuration locale and is upper-cased before
        // the comparison. Example: en_IN gives "IN" and opens the main screen. en_US gives "US"
        // and opens the subscription page. An empty country matches neither and also goes to the
        // subscription page.
        Resources resources = MainApp.getAppContext().getResources();
        Locale locale = resources.getConfiguration().locale;
        AnalyticsLogger.logInfo("OpenRouter", "当前国家的：getCountry-->" + locale.getCountry());
        boolean isShowPay = TextUtils.equals(locale.getCountry().toUpperCase(), "IN") || TextUtils.equals(locale.getCountry().toUpperCase(), "PK");
        if (isShowPay) {
            delegate.start(new MainDelegate());
        } else {
            delegate.start(SbusDelegate.newInstance(new EntranceInfo("open")));
        }
    }

    SplashEndListener(SplashLayout splashLayout) {
        this.layout = splashLayout;
    }
}
