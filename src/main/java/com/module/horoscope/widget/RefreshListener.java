/*
 * Declares a single no-argument onRefresh callback for implementers.
 */
package com.module.horoscope.widget;

public interface RefreshListener {

    void onRefresh();
}
