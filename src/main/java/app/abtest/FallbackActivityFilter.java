/*
 * Accepts every non-null activity, and calls an activity the main one when its class name matches
 * the component of its package's launch intent.
 */
package app.abtest;

import android.app.Activity;
import android.content.Intent;

/** Used when the config names no filter: every activity counts, the launcher one is the main. */
final class FallbackActivityFilter implements ActivityFilter {

    private final AppTimerLifecycleCallbacks callbacks;

    FallbackActivityFilter(AppTimerLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean shouldFilter(Activity activity) {
        return activity != null;
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The package manager gives null when the package has no launcher entry. In that case, or
        // when the intent names no component, no activity counts as the main one.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        return launch != null && launch.getComponent() != null
                && launch.getComponent().getClassName().equals(activity.getComponentName().getClassName());
    }
}
