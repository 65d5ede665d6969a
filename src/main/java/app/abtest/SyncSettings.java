package app.abtest;

/** How the stats upload batches and spaces its sends. */
public interface SyncSettings {

    int getUpMaxCount();

    long getComIntervalWifi();

    long getComIntervalNet();

    long getLazyInterval();

    int getComMaxCacher();

    int getLazyMaxCacher();
}
