/*
 * Immutable holder for one cache operation's result. It is built only through create, and the
 * caller decides which of value and error to fill.
 */
package com.amazon.utils;

/** A cache read or write outcome: the key, the cached value or the error. */
public class CacheResult<T> {

    private final boolean success;
    private final String key;
    private final T value;
    private final Throwable error;

    private CacheResult(boolean success, String key, T value, Throwable error) {
        this.success = success;
        this.key = key;
        this.value = value;
        this.error = error;
    }

    /**
     * Passes every argument through unchecked, so a success result may still carry an error, and a
     * failure may carry a value.
     */
    public static <T> CacheResult<T> create(boolean success, String key, T value, Throwable error) {
        return new CacheResult<>(success, key, value, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }
}
