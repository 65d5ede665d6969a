/*
 * Holds one BabyImageCache, shared by the baby screens and created when this class first loads.
 */
package com.module.horoscope.main.baby;

final class BabyInstanceHolder {
    static final BabyImageCache instance = new BabyImageCache();
}
