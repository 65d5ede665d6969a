/*
 * Maps each scan mode to a value in modeIndexes stored at position mode − 1: album at index 0
 * holds 1 and camera at index 1 holds 2.
 */
package com.module.horoscope.main.palmscan;

/**
 * PalmScanModeMap
 * <p>
 * 掌纹扫描Mode的映射
 */
final class PalmScanModeMap {
    static final int[] modeIndexes;

    static {
        // The length follows getModes(), so every added mode needs its own entry below or its slot
        // stays 0.
        modeIndexes = new int[PalmScanMode.getModes().length];
        try {
            modeIndexes[PalmScanMode.MODE_ALBUM - 1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeIndexes[PalmScanMode.MODE_CAMERA - 1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
