/*
 * Gives DialogCallback empty default handlers, so subclasses override only the events they need.
 */
package com.module.horoscope.dialog;

public abstract class AbstractDialogCallback implements DialogCallback {

    @Override
    public void onBackPressed() {}

    @Override
    public void onPositive() {}

    @Override
    public void onNegative() {}
}
