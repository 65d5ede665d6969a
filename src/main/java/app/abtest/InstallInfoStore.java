/*
 * Keeps install facts in the inherited storage: the version code the app was first installed at,
 * saved on first run, and the last time the app was alive, refreshed each time the singleton is
 * built.
 */
package app.abtest;

import com.module.horoscope.app.MainApp;

public final class InstallInfoStore extends WeakListenerHub {
    private static InstallInfoStore instance;
    //关键字：上次唤醒时间
    private long lastAliveTime = 0;
    //关键字：初次安装的版本
    private int firstInstallVersionCode;
    //关键字：当前的版本号
    private int currentVersionCode;

    private InstallInfoStore() {
        this.lastAliveTime = storage.getLong(" key_last_alive_time", 0L);
        this.firstInstallVersionCode = storage.getInt(" key_first_install_versioncode", 0);
        this.currentVersionCode = com.amazon.utils.AppInfo.getVersionCode(MainApp.getAppContext(), MainApp.getAppContext().getPackageName());
        // A stored 0 means no first-install version was ever saved, so the current version code is
        // recorded as the first.
        if (this.firstInstallVersionCode == 0) {
            this.firstInstallVersionCode = this.currentVersionCode;
            storage.putInt(" key_first_install_versioncode", this.firstInstallVersionCode);
        }
        // Overwrites the time just loaded, so lastAliveTime holds this start rather than the
        // previous one.
        updateLastAliveTime();
    }

    public static InstallInfoStore getInstance() {
        // Created on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new InstallInfoStore();
        }
        return instance;
    }

    private void updateLastAliveTime() {
        this.lastAliveTime = System.currentTimeMillis();
        storage.MMqIfDd(" key_last_alive_time", this.lastAliveTime);
    }

    public final void resetSplashPolicyView() {
        storage.remove("key_is_show_splash_policy_view");
    }
}
