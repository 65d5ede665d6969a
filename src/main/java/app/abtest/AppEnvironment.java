package app.abtest;

/** The app's environment: a debug or a release run. */
public enum AppEnvironment {
    INSTANCE;

    public final boolean debug = com.amazon.utils.AnalyticsLogger.isDebug();
}
