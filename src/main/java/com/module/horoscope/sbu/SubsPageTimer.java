/*
 * Measures how long a subscription page has been open, and reads how often it was opened from a
 * given source.
 */
package com.module.horoscope.sbu;

import android.arch.lifecycle.zkjaEeH;
import android.os.SystemClock;

import com.amazon.utils.ksekXzH;
import com.module.horoscope.app.MainApp;

/**
 * 统计在某页面停留的时长
 */
public final class SubsPageTimer {

    private final long startTime;

    /**
     * Reads a count kept per source, with 0 if none: from "face" reads key
     * "subs_page_open_times_from_face", and a null from reads "…_from_null".
     */
    public static int getOpenTimesFrom(String from){
        ksekXzH prefs = zkjaEeH.MMqIfDd(MainApp.getAppContext());
        return prefs.BrTPDEK("subs_page_open_times_from_" + from, 0);
    }
    public SubsPageTimer() {
        // elapsedRealtime is monotonic and unaffected by wall-clock changes, so the duration stays
        // correct if the user changes the time.
        this.startTime = SystemClock.elapsedRealtime();
    }

    public final int getElapsedSeconds() {
        float unit = 1000F;
        // Rounds half up: 2499 ms gives 2 seconds, and 2500 ms gives 3.
        return Math.round((SystemClock.elapsedRealtime() - startTime)/unit);
    }
}
