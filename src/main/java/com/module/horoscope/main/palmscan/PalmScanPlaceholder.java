/*
 * Holds one PalmScanGuideConfig, created with (byte) 0 when this class initializes.
 */
package com.module.horoscope.main.palmscan;

/**
 * 单例持有类
 */
final class PalmScanPlaceholder {

    final static PalmScanGuideConfig placeholder = new PalmScanGuideConfig((byte) 0);
}
