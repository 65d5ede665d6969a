package com.amazon.utils;

import android.util.Log;

/** The app's logger: debug, info and warning lines under a tag. */
public class HtrlBmz {

    private static final boolean DEBUG = Boolean.getBoolean("horoscope.debug");

    public static boolean MMqIfDd() {
        return DEBUG;
    }

    public static void MMqIfDd(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void BrTPDEK(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void UkzaVcq(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
