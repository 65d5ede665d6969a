/*
 * Declares three no-argument hooks: onPlay, onReset and onFinish.
 */
package com.module.horoscope.main.palmscan.view;

public interface HandTagCallback {
    void onFinish();

    void onPlay();

    void onReset();
}
