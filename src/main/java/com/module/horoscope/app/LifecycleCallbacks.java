/*
 * Tracks activity lifecycle for the whole app. Each created or resumed activity is handed to
 * AppContextHolder.attach. Each time the package's launcher activity resumes, a key built from the
 * current day is passed with true to zkjaEeH.MMqIfDd. The other callbacks are left empty.
 */
package com.module.horoscope.app;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.zkjaEeH;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.abtest.AppContextHolder;

/**
 * Keeps the current activity in AppContextHolder, and records the day the user browsed the main
 * screen (IS_BROWSE_MAIN_yyyyMMdd), which stops that day's immediate tip push.
 */
final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Supplies the package manager and package name for the launcher check, and is the context
     * passed to zkjaEeH.MMqIfDd.
     */
    private final MainApp app;

    LifecycleCallbacks(MainApp app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppContextHolder.getInstance().attach(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Attaching again on resume, not only on create, makes the holder point at whichever
        // activity came back to the front.
        AppContextHolder.getInstance().attach(activity);
        // A null launch intent or a null component skips the marking, and the match is by the
        // exact class name of the resumed activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch != null && launch.getComponent() != null
                && launch.getComponent().getClassName().equals(activity.getClass().getName())) {
            // Locale.US keeps the digits ASCII whatever the device locale, so the key for a given
            // day is always the same string: "IS_BROWSE_MAIN_" plus eight digits of year, month
            // and day.
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            zkjaEeH.MMqIfDd(app).MMqIfDd("IS_BROWSE_MAIN_" + day, true);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
