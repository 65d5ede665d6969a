/*
 * Enumerates the scan targets: the first eight constants are four fingers per hand, left before
 * right, and the last eight are four further values per hand in the same left-then-right order.
 */
package com.module.horoscope.main.palmscan;

/**
 * 当前扫描的位置
 */
public enum PalmHandPart {

    /**
     * 左手食指.
     */
    LEFT_INDEX,

    /**
     * 左手中指.
     */
    LEFT_MIDDLE,

    /**
     * 左手小指.
     */
    LEFT_LITTLE,

    /**
     * 左手无名指.
     */
    LEFT_RING,

    /**
     * 右手食指.
     */
    RIGHT_INDEX,

    /**
     * 右手中指.
     */
    RIGHT_MIDDLE,

    /**
     * 右手小指.
     */
    RIGHT_LITTLE,

    /**
     * 右手无名指.
     */
    RIGHT_RING,

    LEFT_LL,

    LEFT_WL,

    LEFT_BL,

    LEFT_AL,

    RIGHT_LL,

    RIGHT_WL,

    RIGHT_BL,

    RIGHT_AL,
}
