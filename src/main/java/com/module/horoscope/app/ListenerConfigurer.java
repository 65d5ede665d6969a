/*
 * Image-loader hook registered by MainApp that sets cache mode ALL on every request it is given.
 */
package com.module.horoscope.app;

import app.abtest.CacheMode;
import app.abtest.ImageRequest;
import app.abtest.RequestConfigurator;

final class ListenerConfigurer implements RequestConfigurator {
  private MainApp app;

  ListenerConfigurer(MainApp app) {
    this.app = app;
  }

  /**
   * The app reference is stored but not used here; only the request is changed.
   */
  @Override public final <T> void configure(ImageRequest<T, ?, ?, ?> request) {
      request.setCacheMode(CacheMode.ALL);
  }
}
