package com.amazon.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.abtest.AppContextHolder;

/** Screen size and density of the device. */
public class QQnjXRh {

    private static DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    /** Screen width in px. */
    public static int MMqIfDd() {
        return metrics().widthPixels;
    }

    /** Screen height in px. */
    public static int twxjNVS() {
        return metrics().heightPixels;
    }

    /** Full display height in px, bars included. */
    public static int BrTPDEK() {
        WindowManager wm = (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return twxjNVS();
        }
        DisplayMetrics real = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(real);
        return real.heightPixels;
    }

    /** dp to px. */
    public static int MMqIfDd(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }
}
