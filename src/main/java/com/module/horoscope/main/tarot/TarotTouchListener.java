/*
 * Receives a single tap; no position or view is passed along.
 */
package com.module.horoscope.main.tarot;

interface TarotTouchListener {
    void onTap();
}
