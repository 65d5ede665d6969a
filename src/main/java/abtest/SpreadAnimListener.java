/*
 * Schedules the AB config fetch. startTask registers this receiver for the action, sets an inexact
 * repeating alarm that broadcasts it every six hours, and checks at once. Each check fetches only
 * when six hours have passed since the time saved under timeKey.
 */
package abtest;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

/**
 * The AB config scheduler: fetches the configs now if the last fetch (kept under the time key) is
 * older than the interval, and again on each repeating alarm of the given action.
 */
public final class SpreadAnimListener extends BroadcastReceiver {
    static final long INTERVAL = 6 * AlarmManager.INTERVAL_HOUR;

    private final Context context;
    private final SharedPreferences prefs;
    private String timeKey;

    public SpreadAnimListener(Context context, Context appContext) {
        this.context = context.getApplicationContext();
        prefs = appContext.getSharedPreferences("abtest", Context.MODE_PRIVATE);
    }

    public void startTask(String taskKey, String timeKey, String action) {
        this.timeKey = timeKey;
        IntentFilter filter = new IntentFilter(action);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        // The request code comes from taskKey, and FLAG_UPDATE_CURRENT reuses a matching pending
        // intent, so calling startTask again with the same key replaces that alarm instead of
        // adding a second one.
        PendingIntent pending = PendingIntent.getBroadcast(context, taskKey.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarms != null) {
            alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + INTERVAL, INTERVAL, pending);
        }
        runIfDue();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        runIfDue();
    }

    private void runIfDue() {
        long now = System.currentTimeMillis();
        // A missing time counts as 0, so the first check fetches. E.g. with the last fetch 5 hours
        // ago, 5h < 6h and nothing runs.
        if (now - prefs.getLong(timeKey, 0L) >= INTERVAL) {
            // Saves the time before requesting, so a failed request still waits a full interval
            // before the next try.
            prefs.edit().putLong(timeKey, now).apply();
            AbTestSdk.requestServerConfigs();
        }
    }
}
