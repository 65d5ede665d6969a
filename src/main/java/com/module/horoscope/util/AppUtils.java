package com.module.horoscope.util;

import android.app.Activity;
import android.arch.lifecycle.EventLogger;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

/**
 * Records a request's events (request, success, failure with the time taken) under a source
 * name, and opens the store page of the app.
 */
public class AppUtils {
    private final String source;
    private long requestTime;

    public AppUtils() {
        this(null);
    }

    public AppUtils(String source) {
        this.source = source;
    }

    public void logEvent(String event) {
        requestTime = SystemClock.elapsedRealtime();
        EventLogger.logEvent(event, source);
    }

    public void logSuccess(String event) {
        EventLogger.logEvent(event, source, SystemClock.elapsedRealtime() - requestTime);
    }

    public void logFailure(String event, String message) {
        EventLogger.logEvent(event, source, SystemClock.elapsedRealtime() - requestTime, message);
    }

    public void trackRequest(String event) {
        logEvent(event);
    }

    public void trackEvent(String event) {
        logEvent(event);
    }

    public void trackEvent(String event, String message) {
        logFailure(event, message);
    }

    public void trackSuccess(String event) {
        logSuccess(event);
    }

    public void trackFailure(String event, String message) {
        logFailure(event, message);
    }

    private static Intent storeIntent(Activity activity) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
    }

    /** The app's page in the Play Store app. */
    public static void openStore(Activity activity) {
        Intent intent = storeIntent(activity).setPackage("com.android.vending");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openStoreFromActivity(activity);
        }
    }

    /** The app's page in whichever app handles store links. */
    public static void openStoreFromActivity(Activity activity) {
        try {
            activity.startActivity(storeIntent(activity));
        } catch (ActivityNotFoundException e) {
            // no store on the device
        }
    }
}
