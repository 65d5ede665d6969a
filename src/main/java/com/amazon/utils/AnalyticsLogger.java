package com.amazon.utils;

import android.util.Log;

public class AnalyticsLogger {

    public static boolean isDebug() {
        return HtrlBmz.MMqIfDd();
    }

    public static void log(String tag, String msg) {
        HtrlBmz.MMqIfDd(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        HtrlBmz.MMqIfDd(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        HtrlBmz.BrTPDEK(tag, msg);
    }

    public static void d(String tag, String msg) {
        HtrlBmz.MMqIfDd(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
