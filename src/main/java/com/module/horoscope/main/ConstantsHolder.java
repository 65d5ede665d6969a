/*
 * Holds no state; only the byte-taking constructor is public, and it ignores its argument.
 */
package com.module.horoscope.main;

public final class ConstantsHolder {

    private ConstantsHolder() {

    }

    public ConstantsHolder(byte b) {
        this();
    }
}
