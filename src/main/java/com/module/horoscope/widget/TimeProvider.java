/*
 * Supplies a time value in milliseconds, as a long, to callers.
 */
package com.module.horoscope.widget;

public interface TimeProvider {
    long getTimeMillis();
}
