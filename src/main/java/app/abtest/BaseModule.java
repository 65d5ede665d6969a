package app.abtest;

/** Starts the base services: the stats sink. */
public final class BaseModule {

    public static void init() {
        StatsCategory.create(AppContextHolder.getContext());
    }
}
