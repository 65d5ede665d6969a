package com.module.horoscope.widget;

// Int constants standing in for an enum; values() hands out a copy.
final class ScanMode {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
    public static final int MODE_FOURTH = 4;
    private static final int[] modeValues = {MODE_FIRST, MODE_SECOND, MODE_THIRD, MODE_FOURTH};

    public static int[] values() {
        return modeValues.clone();
    }

    /**
     * Protected on a final class, so only code in this package can construct it.
     */
    protected ScanMode() {
    }

}
