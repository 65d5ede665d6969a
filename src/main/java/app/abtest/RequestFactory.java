/*
 * Builds a HoroscopeLoader for result type R from two boolean flags.
 */
package app.abtest;

public interface RequestFactory<R> {
    HoroscopeLoader<R> create(boolean flag, boolean otherFlag);
}
