/*
 * Holds no state; the byte constructor ignores its argument and delegates to the private one.
 */
package com.module.horoscope.main.palmscan.result.adapter;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }

    public ConstructorMarker(byte marker) {
        this();
    }
}
