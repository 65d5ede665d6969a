/*
 * Holds the single FaceBitmapCache shared by the photo and result screens.
 */
package com.module.horoscope.main.face;

final class ResultHolder {
    static final FaceBitmapCache instance;

    static {
        instance = new FaceBitmapCache((byte) 0);
    }
}
