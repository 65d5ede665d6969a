package app.abtest;

import android.content.Context;

import com.amazon.utils.AnalyticsLogger;

import org.json.JSONObject;

import java.util.List;

/**
 * Keeps stats events until they are sent. No stats server is named by the app, so a send hands
 * each batch to the log.
 */
abstract class UploadTask {

    final Context context;
    private final UploadConfig config;

    UploadTask(Context context, UploadConfig config) {
        this.context = context;
        this.config = config;
    }

    abstract int getCount();

    abstract void save(JSONObject json);

    /** Milliseconds until the next send, or -1 when there is nothing to send. */
    public abstract long getDelay();

    final EventStore getStore() {
        return config.store;
    }

    /** Sends the waiting events in batches of up_max_count. */
    final void send() {
        List<JSONObject> batch;
        while (!(batch = getStore().take(UploadMode.now, config.settings.getUpMaxCount())).isEmpty()) {
            AnalyticsLogger.log(StatsCategory.TAG, "[upload " + batch.size() + "] " + batch);
        }
    }

    final void flush() {
        send();
    }
}
