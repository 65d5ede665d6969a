/*
 * Lets ShimmerController toggle the effect, check readiness and wait for it.
 */
package com.module.horoscope.widget.shimmer;

/**
 * 支持闪光效果的 View
 */
public interface Shimmerable {
    void setShimmering(boolean shimmer);

    boolean isAnimationSetUp();

    void setAnimationSetupCallback(AnimationSetupCallback callback);
}
