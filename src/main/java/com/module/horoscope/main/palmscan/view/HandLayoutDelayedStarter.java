/*
 * Runnable that fades the hand layout's finger animation layout out upward, handing it a
 * HandPointStarter built around this starter.
 */
package com.module.horoscope.main.palmscan.view;

final class HandLayoutDelayedStarter implements Runnable {
    final HandLayout handLayout;

    HandLayoutDelayedStarter(HandLayout handLayout) {
        this.handLayout = handLayout;
    }

    @Override
    public final void run() {
        this.handLayout.fingerAnimLayout.fadeOutUp(new HandPointStarter(this));
    }
}
