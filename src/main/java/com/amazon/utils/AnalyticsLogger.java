/*
 * Static logging helpers that forward to android.util.Log under a caller-given tag, plus a debug
 * flag read once from a JVM system property.
 */
package com.amazon.utils;

import android.util.Log;

/** The app's logger: debug, info, warning and error lines under a tag. */
public class AnalyticsLogger {

    /**
     * Boolean.getBoolean is true only if the system property "horoscope.debug" exists and equals
     * "true", ignoring case. It is read once, when the class loads.
     */
    private static final boolean DEBUG = Boolean.getBoolean("horoscope.debug");

    public static boolean isDebug() {
        return DEBUG;
    }

    /**
     * log and logDebug both go through d, so they log at debug level.
     */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
