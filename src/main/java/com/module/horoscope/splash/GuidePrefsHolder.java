/*
 * Holder idiom: INSTANCE is built on the first GuidePrefs.getInstance call.
 */
package com.module.horoscope.splash;

final class GuidePrefsHolder {
    static final GuidePrefs INSTANCE = new GuidePrefs((byte) 0);
}
