/*
 * Gives the current time as corrected by NtpClock, and formats epoch millis as local date-time
 * text.
 */
package com.amazon.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.abtest.NtpClock;

public class TimeFormatter {

    public static Date now() {
        return new Date(NtpClock.getInstance().getCorrectedTime());
    }

    public static String format(long millis) {
        // A new SimpleDateFormat is made on each call, because one instance is not safe to share
        // between threads. The output uses the device's default time zone, for example "2020-01-31
        // 23:59:59".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
