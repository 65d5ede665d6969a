package android.lib.base;

import abtest.AbTestSdk;
import app.abtest.AppContextHolder;
import app.abtest.NtpClock;
import cn.bingoogolapple.bgabanner.LrKqGtc;

/** The app's shared services: the AB test SDK, the server-corrected clock, the config container. */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private final AbTest abTest = new AbTest();
    private final Clock clock = new Clock();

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

    public Clock getClock() {
        return clock;
    }

    public static MMqIfDd getContainer() {
        return MMqIfDd.MMqIfDd();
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

    public static final class Clock {

        public long getCurrentMillis() {
            return NtpClock.getInstance().getCorrectedTime();
        }
    }
}
