/*
 * Declares only two constructors; the public one ignores its byte.
 */
package com.module.horoscope.main.palmscan.result;

public final class PalmResultUtils {

    private PalmResultUtils() {
    }

    public PalmResultUtils(byte b) {
        this();
    }
}
