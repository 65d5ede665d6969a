package com.amazon.utils;

public class DensityUtils {

    public static int dpToPx(float dp) {
        return QQnjXRh.MMqIfDd(dp);
    }

    public static float pxToDp(float px) {
        return px / app.abtest.AppContextHolder.getContext().getResources().getDisplayMetrics().density;
    }
}
