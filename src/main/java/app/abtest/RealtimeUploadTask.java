/*
 * Upload task for records stored under the now mode. It saves JSON into that slot and proposes a
 * 5000 ms delay only when records exist.
 */
package app.abtest;

import android.content.Context;

import com.amazon.utils.AnalyticsLogger;

import org.json.JSONObject;

final class RealtimeUploadTask extends UploadTask {

    RealtimeUploadTask(Context context, UploadConfig mode) {
        super(context, mode);
    }

    @Override
    final int getCount() {
        return this.getStore().count(UploadMode.now);
    }

    @Override
    final void save(JSONObject json) {
        AnalyticsLogger.log(StatsCategory.TAG, "[实时任务:保存数据]");
        this.getStore().insert(UploadMode.now, json);
    }

    @Override
    public final long getDelay() {
        final int count = this.getCount();
        // When there are no stored records, it returns -1 instead of a delay.
        if (count <= 0) {
            AnalyticsLogger.log(StatsCategory.TAG, "[实时任务:无数据]");
            return -1;
        } else {
            AnalyticsLogger.log(StatsCategory.TAG, "[实时任务:准备就绪]");
            return 5000L;
        }
    }

}
