package com.amazon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppInfo {

    public static int getVersionCode(Context context, String pkg) {
        return BrTPDEK.twxjNVS(context, pkg);
    }

    public static String getVersionName(Context context, String pkg) {
        PackageInfo info = BrTPDEK.info(context, pkg);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
