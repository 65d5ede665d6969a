/*
 * Converts between dp and pixels using the display density of the app context held by
 * AppContextHolder.
 */
package com.amazon.utils;

import app.abtest.AppContextHolder;

public class DensityUtils {

    private static float density() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // Adds 0.5 before truncating, so the value rounds to the nearest pixel: 10dp at density
        // 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * density() + 0.5f);
    }

    public static float pxToDp(float px) {
        return px / density();
    }
}
