package android.lib.base;

import abtest.AbTestSdk;
import app.abtest.AppContextHolder;
import cn.bingoogolapple.bgabanner.LrKqGtc;

/** The app's shared services: the AB test SDK. */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private final AbTest abTest = new AbTest();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The AB test SDK, started with the application context on first use. */
    public AbTest getAbTest() {
        abTest.start();
        return abTest;
    }

    public static final class AbTest {

        private boolean started;

        synchronized void start() {
            if (!started) {
                started = true;
                AbTestSdk.INSTANCE.init(AppContextHolder.getContext());
            }
        }

        /** The callback runs each time AB configs arrive. */
        public void setCallback(LrKqGtc callback) {
            AbTestSdk.addCallback(callback);
        }
    }
}
