/*
 * Serializable holder of two strings, set only by the constructor and read through getters; null
 * values are kept as given.
 */
package com.module.horoscope.main.tarot;

import java.io.Serializable;

public final class StringPair implements Serializable {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
