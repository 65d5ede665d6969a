/*
 * Called once, when a shimmer drawer first becomes ready on a size change.
 */
package com.module.horoscope.widget.shimmer;

public interface AnimationSetupCallback {
    void onSetup();
}
