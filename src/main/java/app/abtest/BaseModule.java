package app.abtest;

/** Starts the base services: the stats sink and its app timer. */
public final class BaseModule {

    public static void init() {
        StatsCategory category = StatsCategory.create(AppContextHolder.getContext());
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(new AppTimerLifecycleCallbacks(category, category));
    }
}
