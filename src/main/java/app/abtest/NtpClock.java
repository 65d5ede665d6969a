/*
 * Corrects the wall clock from a base time captured at a sync, and records install and update
 * timestamps as keyed values read and written through zkjaEeH.MMqIfDd(appContext). init must run
 * first: it sets appContext, fixes the version flag, posts the sync task once on the main looper,
 * and stores the first install system time. Until the clock is synced, getCorrectedTime falls back
 * to System.currentTimeMillis. postSync and refresh post their tasks on the same main-thread
 * handler.
 */
package app.abtest;

import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amazon.utils.AppInfo;
import com.amazon.utils.AnalyticsLogger;

/**
 * 时钟时间
 */

public class NtpClock {

    /**
     * volatile, so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile NtpClock instance;
    private boolean useOldVersion;
    static int maxRetries = 3;
    /**
     * Paired with elapsedAtSync; elapsedRealtime counts from boot and is unaffected by changes to
     * the wall clock.
     */
    long baseTimeMillis;
    boolean synced;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 2 * 60 * 1000 is 120000 ms, and the refresh interval below is 300000 ms.
     */
    static long syncIntervalMillis = 2 * 60 * 1000;
    static long refreshIntervalMillis = 5 * 60 * 1000;
    long elapsedAtSync;
    int retryCount;

    Runnable syncTask;

    public static NtpClock getInstance() {
        if (instance == null) {
            synchronized (NtpClock.class) {
                if (instance == null) {
                    instance = new NtpClock();
                }
            }
        }
        return instance;
    }

    Context appContext;

    public final void init(Context context) {
        appContext = context.getApplicationContext();
        boolean set = true;
        // A stored 1 selects the old version and a stored 2 the new one; any other value,
        // including the default 0, leaves the choice open.
        switch (zkjaEeH.MMqIfDd(appContext).BrTPDEK("key_ntp_version", 0)) {
            case 1:
                this.useOldVersion = true;
                break;
            case 2:
                this.useOldVersion = false;
                break;
            default:
                set = false;
                break;
        }
        if (!set) {
            // The choice is made once: an existing install NTP time means old version (1), none
            // means new (2), and it is stored so later calls read it back.
            long installNtpTime = zkjaEeH.MMqIfDd(appContext)
                    .twxjNVS("key_install_ntp_time", 0L);
            if (installNtpTime != 0) {
                zkjaEeH.MMqIfDd(appContext).MMqIfDd("key_ntp_version", 1);
                this.useOldVersion = true;
            } else {
                zkjaEeH.MMqIfDd(appContext).MMqIfDd("key_ntp_version", 2);
                this.useOldVersion = false;
            }
        }
        // Posts the sync task only once per instance, even if init is called again.
        if (syncTask == null) {
            syncTask = new NtpSyncTask(this);
            handler.post(syncTask);
        }
        // Written only while the value is still 0, so the first init keeps its time.
        if (zkjaEeH.MMqIfDd(appContext).twxjNVS("key_install_system_time", 0L) == 0) {
            zkjaEeH.MMqIfDd(appContext)
                    .MMqIfDd("key_install_system_time", System.currentTimeMillis());
        }

    }

    public final long getCorrectedTime() {
        if (!synced) {
            return System.currentTimeMillis();
        }
        // With a base of 1000000, a sync at elapsed 5000 and elapsed now 8000, this returns
        // 1003000.
        return baseTimeMillis + SystemClock.elapsedRealtime() - elapsedAtSync;
    }

    public final void recordUpdate(long ntpStamp) {
        // Records only when the version code differs from the stored one, so each new version is
        // logged once; appContext must already be set by init.
        if (AppInfo.isUpdate(appContext)) {
            int last = zkjaEeH.MMqIfDd(appContext)
                    .BrTPDEK("key_last_version", 0);
            int current = AppInfo
                    .getVersionCode(appContext, appContext.getPackageName());
            if (current != last) {
                zkjaEeH.MMqIfDd(appContext)
                        .MMqIfDd("key_last_version", current);
                zkjaEeH.MMqIfDd(appContext)
                        .MMqIfDd("key_update_ntp_time", ntpStamp);
                zkjaEeH.MMqIfDd(appContext)
                        .MMqIfDd("key_update_system_time", System.currentTimeMillis());
            }

        }
    }

    public final void recordInstallTime(long ntpStamp) {
        long installNtpTime = zkjaEeH.MMqIfDd(appContext)
                .twxjNVS("key_install_ntp_time", 0l);
        // Write-once: a later timestamp never replaces the first one recorded.
        if (installNtpTime == 0) {
            zkjaEeH.MMqIfDd(appContext)
                    .MMqIfDd("key_install_ntp_time", ntpStamp);
        }
    }

    public final void postSync(long ntpStamp) {
        handler.post(new NtpPostTask(this, ntpStamp));
    }

    public final boolean isOldVersion() {
        // Logs the flag in debug builds only.
        if (AnalyticsLogger.isDebug()) {
            AnalyticsLogger.d("ABTest", "Ntp---mUseOldVersion==" + useOldVersion);
        }
        return this.useOldVersion;
    }

    public final void refresh() {
        handler.post(new NtpRefreshTask(this));
    }
}
