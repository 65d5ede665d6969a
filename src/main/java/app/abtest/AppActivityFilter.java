/*
 * Decides which activities count for app-time tracking and which one is the main screen, from
 * manifest meta-data read once in the constructor. The constructor fills a set of class names and
 * picks a main activity name. shouldFilter and isMainActivity then match an activity's component
 * class name against them, and both answer false when the starting intent carries the
 * jump_from_wai extra set to true.
 */
package app.abtest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class AppActivityFilter implements ActivityFilter {
    /**
     * Class names of activities whose meta-data has statics_app_timer set to true; filled only in
     * the constructor.
     */
    private Set<String> filteredActivities;
    /**
     * Stays null when no activity is marked as main and the package has no launch intent
     * component; isMainActivity then always returns false.
     */
    private String mainActivity;

    public AppActivityFilter(Context context) {
        this.filteredActivities = new HashSet<String>();

        try {
            PackageManager packageManager = context.getPackageManager();

            // GET_META_DATA is needed, otherwise metaData is null for every entry and no activity
            // would be marked.
            for (ActivityInfo activityInfo : packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA).activities) {
                if ((activityInfo != null) && (activityInfo.metaData != null)) {

                    if (activityInfo.metaData.getBoolean("statics_app_timer")) {
                        String activityName = activityInfo.name;
                        this.filteredActivities.add(activityName);
                        com.amazon.utils.AnalyticsLogger.d(StatsCategory.APP_TIMER, "[App时长统计,Activity过滤:" + activityName + "])");
                    }
                    // The null check keeps the first marked activity in manifest order, so later
                    // ones with statics_app_main are ignored.
                    if ((this.mainActivity == null) && (activityInfo.metaData.getBoolean("statics_app_main"))) {
                        this.mainActivity = activityInfo.name;
                    }
                }
            }

            // Falls back to the launcher activity's class name when no activity is marked as main.
            if (this.mainActivity == null) {
                Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
                if ((intent != null) && (intent.getComponent() != null)) {
                    this.mainActivity = intent.getComponent().getClassName();
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            // The lookup fails before the loop runs, so the set stays empty and mainActivity stays
            // null.
            e.printStackTrace();
        }
    }

    /**
     * A missing extra and a null intent both count as not jumped.
     */
    private static boolean isJumpFromWai(Intent intent) {
        if (intent != null) {
            return intent.getBooleanExtra("jump_from_wai", false);
        }
        return false;
    }

    private static boolean hasJumpFlag(Activity activity) {
        if (activity != null) {
            return isJumpFromWai(activity.getIntent());
        }
        return false;
    }

    /**
     * 是否为标记了statics_app_timer且非外部跳转的Activity
     */
    @Override
    public final boolean shouldFilter(Activity activity) {
        // Example: an activity in the set that was opened with jump_from_wai=true returns false,
        // so it is not tracked for that launch.
        return (activity != null) && (this.filteredActivities.contains(activity.getComponentName().getClassName())) && (!hasJumpFlag(activity));
    }

    /**
     * 是否属于应用主界面
     */
    @Override
    public final boolean isMainActivity(Activity activity) {
        return !TextUtils.isEmpty(mainActivity) && ((activity != null) && mainActivity.equals(activity.getComponentName().getClassName()) && !hasJumpFlag(activity));
    }
}
