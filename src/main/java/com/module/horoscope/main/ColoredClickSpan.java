package com.module.horoscope.main;

/** A coloured clickable span of the subscription texts. */
public final class ColoredClickSpan extends AdBase {

    public ColoredClickSpan(int color, ReadyCallback callback) {
        super(color, callback);
    }
}
