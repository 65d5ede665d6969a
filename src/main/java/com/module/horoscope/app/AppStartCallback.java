/*
 * A/B test callback installed by MainApp.onCreate. When invoked, it refreshes PayController and
 * then applies PalmViewTracker's subscription state, but only if PayController reports it is
 * available.
 */
package com.module.horoscope.app;

import cn.bingoogolapple.bgabanner.LrKqGtc;

import app.abtest.PalmViewTracker;
import app.abtest.PayController;

final class AppStartCallback implements LrKqGtc {
	private MainApp app;

	AppStartCallback(MainApp app) {
		this.app = app;
	}

	@Override public final void MMqIfDd() {
		PayController.getInstance().refresh();
		// The early return skips apply whenever the refreshed controller is unavailable.
		if (!PayController.getInstance().isAvailable()) {
			return;
		}

		PayController.getInstance();
		PayController.apply(PalmViewTracker.getInstance().getSubscription());
	}
}
