/*
 * Static holder that init(Application) fills: context and application stay null until init runs,
 * and getContext, get and getAppContext all return that same field. The singleton instance
 * separately tracks the current activity and keeps an immersion bar object, which nothing shown
 * reads back.
 */
package app.abtest;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/** Holds the application context for code that has none at hand, and the current activity. */
public final class AppContextHolder {

    public static Context context;
    private static Application application;
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    /**
     * Weak so the holder does not keep a finished activity alive; getActivity returns null before
     * attach and once the activity is collected.
     */
    private WeakReference<Activity> activity;
    private Object immersionBar;

    private AppContextHolder() {
    }

    public static void init(Application app) {
        application = app;
        context = app;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public void setImmersionBar(Object immersionBar) {
        this.immersionBar = immersionBar;
    }
}
