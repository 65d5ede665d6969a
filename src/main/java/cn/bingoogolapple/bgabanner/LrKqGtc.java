package cn.bingoogolapple.bgabanner;

/**
 * Told when the AB configs have arrived (registered with AbTestSdk.addCallback).
 */
public interface LrKqGtc {
    void MMqIfDd();
}
