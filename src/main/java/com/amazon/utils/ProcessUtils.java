/*
 * Decides whether the code runs in the app's main process, the one named after the package.
 */
package com.amazon.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

public class ProcessUtils {

    public static boolean isMainProcess(Context context) {
        String name = null;
        // Application.getProcessName exists only from API 28. Older versions search the running
        // processes for this process id instead.
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        name = info.processName;
                    }
                }
            }
        }
        // When the name cannot be found (no ActivityManager, no process list, or no matching pid),
        // the process is treated as the main one.
        return name == null || name.equals(context.getPackageName());
    }
}
