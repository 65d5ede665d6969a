/*
 * Builds a short device OS label from the Android release and the SDK level.
 */
package com.amazon.utils;

import android.os.Build;

public class DeviceInfo {

    public static String describe() {
        // For release "9" at API level 28, this gives "Android9_API28".
        return "Android" + Build.VERSION.RELEASE + "_API" + Build.VERSION.SDK_INT;
    }
}
