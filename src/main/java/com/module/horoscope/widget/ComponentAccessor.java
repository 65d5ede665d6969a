/*
 * Offers two lookups keyed by a Class token: one returns the component itself, the other wraps it
 * in a DeferredComponent.
 */
package com.module.horoscope.widget;

import com.google.android.gms.common.annotation.KeepForSdk;

import app.abtest.DeferredComponent;

/**
 * Looks up components by their type.
 */
@KeepForSdk
public interface ComponentAccessor {

  @KeepForSdk
  <T> T getComponent(Class<T> anInterface);

  @KeepForSdk
  <T> DeferredComponent<T> getDeferredComponent(Class<T> anInterface);
}
