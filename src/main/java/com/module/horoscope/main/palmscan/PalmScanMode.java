/*
 * Integer constants for the two scan modes, album = 1 and camera = 2, which getModes returns in
 * that order.
 */
package com.module.horoscope.main.palmscan;

/**
 * PalmScanMode
 * <p>
 * 掌纹扫描的模式
 */
public final class PalmScanMode {

    public static final int MODE_ALBUM = 1;

    public static final int MODE_CAMERA = 2;


    private static final int[] MODES = {
            MODE_ALBUM,
            MODE_CAMERA,
    };

    public static int[] getModes() {
        // Returns a copy, so callers cannot change the shared array.
        return MODES.clone();
    }

    /**
     * 不让使用
     */
    protected PalmScanMode() {
    }
}
