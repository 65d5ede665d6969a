package app.abtest;

/**
 * How an image request uses the caches: ALL keeps it in memory and on disk, NONE in neither.
 */
public enum CacheMode {
    ALL, NONE
}
