package app.abtest;

import com.amazon.utils.AnalyticsLogger;

import java.util.Date;

import lib.ServerSetting;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the app's server for the time (its Date header) off the main thread, and hands it to the
 * clock. Failures retry up to maxRetries times, syncIntervalMillis apart. With no server set, the
 * clock keeps the device time.
 */
final class NtpSyncTask implements Runnable {

    private final NtpClock clock;

    NtpSyncTask(NtpClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        final String server = ServerSetting.server();
        if (server == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Date date = null;
                try (Response response = ServerSetting.client().newCall(new Request.Builder().url(server).head().build()).execute()) {
                    date = response.headers().getDate("Date");
                } catch (Exception e) {
                    AnalyticsLogger.w("ABTest", "Ntp sync failed: " + e);
                }
                if (date != null) {
                    clock.postSync(date.getTime());
                } else if (clock.retryCount < NtpClock.maxRetries) {
                    clock.retryCount++;
                    clock.handler.postDelayed(NtpSyncTask.this, NtpClock.syncIntervalMillis);
                }
            }
        }, "ntp-sync").start();
    }
}
