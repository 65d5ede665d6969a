package com.module.horoscope.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.abtest.AppContextHolder;
import app.abtest.PayController;

import com.android.billingclient.api.SkuDetails;
import com.module.horoscope.sbu.SbuItem;

/** Small shared helpers: click debounce, dates, the app's task, links and broadcasts. */
public final class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private ClickUtils() {
    }

    /** True for a click within 500 ms of the last accepted one; such clicks are dropped. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    // ---- dates

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return formatDate(new Date(millis), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** A countdown as mm:ss, or HH:mm:ss from one hour on. */
    public static String formatMillis(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // ---- AB flags of the guide (debug switches; off: the full guide)

    public static boolean isShortGuide() {
        return com.amazon.utils.LrKqGtc.MMqIfDd("short_guide");
    }

    public static boolean isPermissionOnlyGuide() {
        return com.amazon.utils.LrKqGtc.MMqIfDd("permission_guide");
    }

    /** The product whose subscription period ends in the given unit ("Y" yearly, "M" monthly), or null. */
    public static SbuItem getSbuItem(String unit) {
        for (SkuDetails details : PayController.getInstance().getProducts()) {
            String period = details.getSubscriptionPeriod();
            if (period != null && period.endsWith(unit)) {
                return new SbuItem(true, details).refresh(false);
            }
        }
        return null;
    }

    // ---- the app's task

    private static ActivityManager activityManager() {
        return (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The class name of the activity at the base of the app's task, or null. */
    public static String getHeadTaskClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        ComponentName base = tasks.get(0).getTaskInfo().baseActivity;
        return base == null ? null : base.getClassName();
    }

    /** The running task whose base or top activity has that class name, or null. */
    @SuppressWarnings("deprecation")
    public static ActivityManager.RunningTaskInfo findRunningTask(String className) {
        ActivityManager am = activityManager();
        if (am == null || className == null) {
            return null;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks == null) {
            return null;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if ((task.baseActivity != null && className.equals(task.baseActivity.getClassName()))
                    || (task.topActivity != null && className.equals(task.topActivity.getClassName()))) {
                return task;
            }
        }
        return null;
    }

    /** True when no activity of the app is running, so a tap must start it anew. */
    public static boolean needRestartApp() {
        ActivityManager am = activityManager();
        if (am == null) {
            return true;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        return tasks == null || tasks.isEmpty() || tasks.get(0).getTaskInfo().numActivities == 0;
    }

    /** Starts the launcher activity in a fresh task. */
    public static void restartApp() {
        Context context = AppContextHolder.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    public static void relaunchApp() {
        restartApp();
    }

    // ---- views, links, broadcasts

    public static void applyStyle(Context context, SwipeRefreshLayout refreshLayout) {
        refreshLayout.setColorSchemeColors(0xFF7B5CF5, 0xFFF6C913, 0xFFFF4B71);
        refreshLayout.setProgressBackgroundColorSchemeColor(0xFFFFFFFF);
    }

    public static void tintImage(Context context, ImageView image, int color) {
        Drawable drawable = image.getDrawable();
        if (drawable == null) {
            return;
        }
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, color);
        image.setImageDrawable(drawable);
    }

    /** Opens the link in a browser; throws ActivityNotFoundException when none can. */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void sendBroadcast(Context context, Intent intent) {
        // Explicit, so the manifest receiver gets the custom action on API 26 and later.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
