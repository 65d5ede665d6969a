/*
 * Concrete ad type that adds nothing to AdBase; it only forwards the retry limit and the ready
 * callback.
 */
package com.module.horoscope.main;

public final class BannerAd extends AdBase {

    public BannerAd(int maxRequestRetryCount, ReadyCallback readyCallback) {
        super(maxRequestRetryCount, readyCallback);
    }


}
