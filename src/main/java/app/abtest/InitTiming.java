/*
 * Timing choice with integer codes 0 to 2; fromValue maps an unknown code to common, so
 * fromValue(5) returns common.
 */
package app.abtest;

public enum InitTiming {
    common(0),
    now(1),
    lazy(2);

    private int value;

    InitTiming(int value) {
        this.value = value;
    }

    public static InitTiming fromValue(int value) {
        if (value == now.ordinal()) {
            return now;
        }
        if (value == lazy.ordinal()) {
            return lazy;
        }
        return common;
    }

    public final int getValue() {
        return value;
    }
}
