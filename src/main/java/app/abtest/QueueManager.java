package app.abtest;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The heart-line queue as saved in prefs: whether a queue was started, the number of people
 * ahead, when the queue ends, and whether the result was asked for and shown.
 */
public final class QueueManager {
    private static QueueManager instance;

    public static synchronized QueueManager getInstance() {
        if (instance == null) {
            instance = new QueueManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("heart_line_queue", Context.MODE_PRIVATE);
    }

    public boolean isNewUser() {
        return !prefs().getBoolean("queue_started", false) && !hasResult();
    }

    public boolean hasQueued() {
        return prefs().getBoolean("queue_started", false) && !hasResult();
    }

    public boolean hasResult() {
        return prefs().getBoolean("result_shown", false);
    }

    public int getQueueNum() {
        return prefs().getInt("queue_num", 0);
    }

    public void saveQueueNum(int num) {
        prefs().edit().putInt("queue_num", num).apply();
    }

    public long getQueueEndTime() {
        return prefs().getLong("queue_end_time", 0L);
    }

    public void setEndTime(long endTime) {
        prefs().edit().putLong("queue_end_time", endTime).apply();
    }

    public void onQueueStarted() {
        prefs().edit().putBoolean("queue_started", true).apply();
    }

    public void onResultRequested() {
        prefs().edit().putBoolean("result_requested", true).apply();
    }

    public void onResultShown() {
        prefs().edit().putBoolean("result_shown", true).apply();
    }
}
