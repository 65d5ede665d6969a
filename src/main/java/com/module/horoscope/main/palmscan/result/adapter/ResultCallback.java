/*
 * Receives try-again taps: onSummaryTryAgain from summary footers, onItemTryAgain from rows.
 */
package com.module.horoscope.main.palmscan.result.adapter;

public interface ResultCallback {
    void onSummaryTryAgain();

    void onItemTryAgain();
}
