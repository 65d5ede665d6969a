/*
 * Adapts a Runnable to AnimationSetupCallback, so ShimmerController's deferred start task runs on
 * onSetup once the drawer is ready.
 */
package com.module.horoscope.widget.shimmer;

final class SetupCallbackRunner implements AnimationSetupCallback {

    private ShimmerController controller;
    private Runnable runnable;

    SetupCallbackRunner(ShimmerController controller, Runnable runnable) {
        this.controller = controller;
        this.runnable = runnable;
    }

    @Override
    public final void onSetup() {
        runnable.run();
    }
}
