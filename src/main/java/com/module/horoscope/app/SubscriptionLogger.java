/*
 * Startup callback registered on PalmViewTracker by MainApp. It logs one analytics event under the
 * subscription category: the VIP message (ads off) or the ad-mode message (ads on), depending on
 * isVip.
 */
package com.module.horoscope.app;

import com.amazon.utils.AnalyticsLogger;

import app.abtest.PalmViewTracker;
import app.abtest.StartupLogCallback;

final class SubscriptionLogger implements StartupLogCallback {
	private MainApp app;

	SubscriptionLogger(MainApp app) {
		this.app = app;
	}

	@Override public final void logStartupMode() {
		if (PalmViewTracker.getInstance().isVip()) {
			AnalyticsLogger.log("订阅", "启动:vip模式,关闭广告");
		} else {
			AnalyticsLogger.log("订阅", "启动:广告模式,启动广告");
		}
	}
}
