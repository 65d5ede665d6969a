/*
 * A ScanCallback that ignores both onStep and onFinish; subclasses may override either one.
 */
package com.module.horoscope.widget;

public class NoOpSpreadListener implements ScanCallback {

    @Override
    public void onStep(int i) {

    }

    @Override
    public void onFinish() {

    }
}
