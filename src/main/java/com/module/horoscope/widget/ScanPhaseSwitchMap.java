package com.module.horoscope.widget;

/**
 * Maps a ScanPhase mode (1-based) to the action TarotAdVideoLayout takes: 1 video, 2 pay, 3 VIP.
 */
final class ScanPhaseSwitchMap {
    static final int[] modeActions = new int[ScanPhase.values().length];

    static {
        modeActions[ScanPhase.MODE_FIRST - 1] = 1;
        modeActions[ScanPhase.MODE_SECOND - 1] = 2;
        modeActions[ScanPhase.MODE_THIRD - 1] = 3;
    }
}
