package com.amazon.utils;

import android.content.Context;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        return XtKeChe.twxjNVS(context);
    }
}
