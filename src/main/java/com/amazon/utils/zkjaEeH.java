package com.amazon.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen helper for windows, and (as an instance) the event posted when a reward ad grants
 * its reward.
 */
public class zkjaEeH {

    /** Shows the activity full screen, or restores the bars. */
    public static void MMqIfDd(Activity activity, boolean fullscreen) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (fullscreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Hides the bars of a dialog's window and keeps them hidden. */
    public static void MMqIfDd(Window window) {
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
