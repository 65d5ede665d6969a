/*
 * Holds no state; its package-private constructor ignores the byte argument.
 */
package com.module.horoscope.main.face.share;

/**
 * ShareBean's companion object.
 */
public final class ShareBeanCompanion {
    ShareBeanCompanion(byte b) {
    }
}
