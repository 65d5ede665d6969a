package com.amazon.utils;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * app.abtest.AppContextHolder.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(float px) {
        return px / app.abtest.AppContextHolder.getContext().getResources().getDisplayMetrics().density;
    }
}
