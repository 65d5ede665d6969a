/*
 * Holds the last action name for TimeMachineDelegate: "BACK" by default, or "SAVE" or "BACK" as
 * set later. The byte constructor only forwards to the private one.
 */
package com.module.horoscope.main.face;

final class TimeMachineEvent extends com.module.horoscope.util.AppUtils {
    private TimeMachineDelegate delegate;
    private String event = "BACK";

    private TimeMachineEvent(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    TimeMachineEvent(TimeMachineDelegate delegate, byte b) {
        this(delegate);
    }

    public final TimeMachineEvent setEvent(String event) {
        this.event = event;
        return this;
    }
}
