package com.amazon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** App info: version code and name, and whether this install is an update. */
public class AppInfo {

    static PackageInfo info(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context, String pkg) {
        PackageInfo info = info(context, pkg);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** True when the app was updated over an earlier install. */
    public static boolean isUpdate(Context context) {
        PackageInfo info = info(context, context.getPackageName());
        return info != null && info.lastUpdateTime != info.firstInstallTime;
    }
}
