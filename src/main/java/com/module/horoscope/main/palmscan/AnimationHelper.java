package com.module.horoscope.main.palmscan;

/**
 * Timing of the palm line animations.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    /** The delay before each palm line after the first starts to draw, in ms. */
    public static long getLineStartDelay() {
        return 1350L;
    }
}
