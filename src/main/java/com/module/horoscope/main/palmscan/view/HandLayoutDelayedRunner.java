/*
 * Runnable that fades the hand layout's palm line animation layout out upward, handing it a
 * LayoutEndListener built around this runner.
 */
package com.module.horoscope.main.palmscan.view;

final class HandLayoutDelayedRunner implements Runnable {
    final HandLayout handLayout;

    HandLayoutDelayedRunner(HandLayout handLayout) {
        this.handLayout = handLayout;
    }

    @Override
    public final void run() {
        this.handLayout.palmLineAnimLayout.fadeOutUp(new LayoutEndListener(this));
    }
}
