/*
 * Events that MessageDialog reports: a back press, a positive click and a negative click.
 */
package com.module.horoscope.dialog;

public interface DialogCallback {
    void onBackPressed();
    void onPositive();
    void onNegative();
}
