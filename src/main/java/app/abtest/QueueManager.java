package app.abtest;

import android.content.Context;
import android.content.SharedPreferences;

import com.module.horoscope.main.palmscan.result.adapter.PalmistryAdapter;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.net.starparty.bean.PalmistryDec;

/**
 * The heart-line queue as saved in prefs: whether a queue was started, the number of people
 * ahead, when the queue ends, and whether the result was asked for and shown; and what the report
 * shows: the name typed for it and the heart line of the last palm scan.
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

    public void saveUserName(String name) {
        prefs().edit().putString("user_name", name).apply();
    }

    public String getUserName() {
        return prefs().getString("user_name", "");
    }

    /** Keeps the heart line (gan_qing) of a palm reading: its score, title and text. */
    public void saveHeartLine(HandResultInfo info) {
        for (PalmistryDec dec : info.getZhang_wen().getDec()) {
            if ("gan_qing".equals(dec.getName())) {
                prefs().edit().putInt("heart_score", info.getPing_fen().getAL_Score()).putString("heart_title", dec.getTitle())
                        .putString("heart_text", PalmistryAdapter.joinText(dec.getDec())).apply();
            }
        }
    }

    public int getHeartScore() {
        return prefs().getInt("heart_score", 0);
    }

    public String getHeartTitle() {
        return prefs().getString("heart_title", null);
    }

    public String getHeartText() {
        return prefs().getString("heart_text", null);
    }
}
