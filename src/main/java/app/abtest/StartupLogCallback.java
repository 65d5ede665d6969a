package app.abtest;

/** Logs whether the app starts in VIP or in ad mode. */
public interface StartupLogCallback {

    void logStartupMode();
}
