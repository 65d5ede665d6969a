/*
 * Collects the app's stats as a lazily made singleton: every recorded event goes to the event
 * recorder, and realtime ones are also saved in an upload session. It also holds page timers by
 * name, builds event builders, and carries a config with the attribution key read from the app's
 * config file.
 */
package app.abtest;

import android.arch.lifecycle.EventLogger;
import android.content.Context;

import com.amazon.utils.ConfigReader;
import com.amazon.utils.AnalyticsLogger;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/** The stats sink: every committed stats event is recorded here. */
public final class StatsCategory implements TimerHost {

    public static final String TAG = "Stats";
    public static final String APP_TIMER = "AppTimer";

    /**
     * Volatile so the unsynchronized read in getInstance sees an instance published by create.
     */
    private static volatile StatsCategory instance;

    private final Config config;
    private final Map<String, PageTimer> timers = new HashMap<>();
    private final UploadTask session;

    private StatsCategory(Context context) {
        // The config provider always returns null, so no remote config reaches the sync settings
        // from here.
        session = new RealtimeUploadTask(context, new UploadConfig(new SyncConfig(new ConfigProvider() {
            @Override
            public RemoteConfig getRemoteConfig() {
                return null;
            }
        })));
        String key = "";
        try {
            // A missing entry gives an empty key, and a parse failure is logged and also leaves
            // the key empty.
            key = ConfigReader.readConfig(context).optString("appsflyer_key", "");
        } catch (JSONException e) {
            AnalyticsLogger.w(TAG, e.toString());
        }
        config = new Config(new Tracking(key));
    }

    /** The sink, made on first use once the app context is known; null before that. */
    public static StatsCategory getInstance() {
        // Without a context in the holder this returns the current instance, which is null until
        // create has run.
        if (instance == null && AppContextHolder.getContext() != null) {
            return create(AppContextHolder.getContext());
        }
        return instance;
    }

    public static synchronized StatsCategory create(Context context) {
        // create is synchronized and checks again, so concurrent first calls still build one
        // instance; the application context is kept instead of the caller's.
        if (instance == null) {
            instance = new StatsCategory(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public PageTimer findTimer(String name) {
        return timers.get(name);
    }

    @Override
    public PageTimer createTimer(int src, String name) {
        PageTimer timer = new PageTimer(src, name);
        // A second timer of the same name replaces the first in the map, and findTimer then
        // returns the newer one.
        timers.put(name, timer);
        return timer;
    }

    @Override
    public EventBuilder createEvent(int src, String name) {
        return new EventBuilder(new BasicStatsEvent(src, name));
    }

    @Override
    public UploadTask getSession() {
        return session;
    }

    public EventBuilder createEvent(String name) {
        return new EventBuilder(new CustomStatsEvent(511, name));
    }

    /** Logs the event; a realtime one also waits in the session for the next send. */
    public void record(StatsEvent event) {
        config.getAnalyticsLogger().log(event);
        // Events marked not realtime are logged but never kept for upload.
        if (!event.isNotRealtime()) {
            session.save(event.toJson());
        }
    }

    public static final class Config {

        private final Tracking tracking;
        private final AnalyticsSink sink = new AnalyticsSink();

        Config(Tracking tracking) {
            this.tracking = tracking;
        }

        public Tracking getTracking() {
            return tracking;
        }

        public AnalyticsSink getAnalyticsLogger() {
            return sink;
        }

        public ActivityFilter getActivityFilter() {
            // Always null here.
            return null;
        }
    }

    /** The key of the install-attribution service. */
    public static final class Tracking {

        private final String key;

        Tracking(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /** Hands each event with its values to the app's event recorder. */
    public static final class AnalyticsSink {

        public void log(StatsEvent event) {
            EventLogger.logEvent(event.getEventName(), event.toJson().toString());
        }
    }
}
