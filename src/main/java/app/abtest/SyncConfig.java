/*
 * Holds six sync limits and intervals, each starting at a built-in default. When the provider has
 * a remote config, each value is replaced by the one under its key, but a zero or negative value
 * falls back to the default. Two static helpers show a short toast from text or from a string
 * resource.
 */
package app.abtest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 同步器的默认配置
 *
 */
public final class SyncConfig implements SyncSettings {

    private int upMaxCount = 40;
    /**
     * 30 * 1000 and 120 * 1000 are 30 seconds and two minutes in milliseconds.
     */
    private int comIntervalWifi = 30 * 1000;
    private int comIntervalNet = 120 * 1000;
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two hours; it fits in an int, and the getters
     * widen it to long.
     */
    private int lazyInterval = 2 * 60 * 60 * 1000;
    private int comMaxCacher = 80;
    private int lazyMaxCacher = 80;

    public SyncConfig(ConfigProvider client) {
        final RemoteConfig cfg = client.getRemoteConfig();
        // With no remote config, every field keeps its default.
        if (cfg == null) return;

        upMaxCount = cfg.getInt("up_max_count", upMaxCount);
        // Example: an up_max_count of -5 or 0 yields 40, while 25 is kept.
        upMaxCount = upMaxCount > 0 ? upMaxCount : 40;

        comIntervalWifi = cfg.getInt("com_interval_wifi", comIntervalWifi);
        comIntervalWifi = comIntervalWifi > 0 ? comIntervalWifi : (30 * 1000);

        comIntervalNet = cfg.getInt("com_interval_net", comIntervalNet);
        comIntervalNet = comIntervalNet > 0 ? comIntervalNet : (120 * 1000);

        lazyInterval = cfg.getInt("lazy_interval", lazyInterval);
        lazyInterval = lazyInterval > 0 ? lazyInterval : (2 * 60 * 60 * 1000);

        comMaxCacher = cfg.getInt("com_max_cacher", comMaxCacher);
        comMaxCacher = comMaxCacher > 0 ? comMaxCacher : 80;

        lazyMaxCacher = cfg.getInt("lazy_max_cacher", lazyMaxCacher);
        lazyMaxCacher = lazyMaxCacher > 0 ? lazyMaxCacher : (80);
    }

    @Override
    public final int getUpMaxCount() {
        return upMaxCount;
    }

    @Override
    public final long getComIntervalWifi() {
        return comIntervalWifi;
    }

    @Override
    public final long getComIntervalNet() {
        return comIntervalNet;
    }

    @Override
    public final long getLazyInterval() {
        return lazyInterval;
    }

    @Override
    public final int getComMaxCacher() {
        return comMaxCacher;
    }

    @Override
    public final int getLazyMaxCacher() {
        return lazyMaxCacher;
    }

    @SuppressLint("ShowToast")
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("ShowToast")
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

}
