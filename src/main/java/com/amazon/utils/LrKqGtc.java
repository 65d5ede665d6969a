package com.amazon.utils;

import android.arch.lifecycle.zkjaEeH;

import app.abtest.AppContextHolder;

/** Debug switches by name ("tip", "sbu"): on only in a debug build where the switch is set. */
public class LrKqGtc {

    public static boolean MMqIfDd(String name) {
        return AnalyticsLogger.isDebug()
                && zkjaEeH.MMqIfDd(AppContextHolder.getContext()).twxjNVS("debug_switch_" + name, false);
    }
}
