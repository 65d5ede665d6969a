/*
 * Single-method callback whose type parameter is bounded by AdBase but appears in no method
 * signature.
 */
package com.module.horoscope.main;

public interface ReadyCallback<T extends AdBase> {

    void onReady();
}
