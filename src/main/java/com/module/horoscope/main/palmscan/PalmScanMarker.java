/*
 * Memberless class; the public constructor ignores its byte and delegates to the private one.
 */
package com.module.horoscope.main.palmscan;

/**
 * 无成员的标记类
 */
public final class PalmScanMarker {

    private PalmScanMarker() {
    }

    public PalmScanMarker(byte b) {
        this();
    }
}
