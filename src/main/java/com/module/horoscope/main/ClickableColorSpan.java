package com.module.horoscope.main;

/** A coloured clickable span of the subscription texts. */
public final class ClickableColorSpan extends AdBase {

    public ClickableColorSpan(int color, ReadyCallback callback) {
        super(color, callback);
    }
}
