/*
 * attachBaseContext installs MultiDex before onCreate runs. onCreate stores the static instance
 * that getAppContext reads. In the main process only, it then sets up the base, network and
 * tracking modules, the A/B callback, the HTTP client, the image loader, subscription logging,
 * lifecycle callbacks, payments and the daily tip schedule. The StrictMode VM policy is installed
 * in every process. MainActivity reads isTrialExpired to choose its redirect path.
 */
package com.module.horoscope.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.ProcessUtils;

import com.module.horoscope.everydaytip.EverydayTipHelper;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import android.lib.base.AppContext;

import app.abtest.AppContextHolder;
import app.abtest.AppEnvironment;
import app.abtest.BaseModule;
import app.abtest.HttpClientBuilder;
import app.abtest.HttpManager;
import app.abtest.ImageLoader;
import app.abtest.LoggingInterceptor;
import app.abtest.NetworkModule;
import app.abtest.PalmViewTracker;
import app.abtest.PayController;
import app.abtest.PrintLevel;
import app.abtest.StartupLogCallback;
import app.abtest.StatsCategory;

public class MainApp extends Application {
	private static MainApp instance;
	int trialCount = 0;
	/**
	 * Requires onCreate to have run; before that, instance is null and this call throws
	 * NullPointerException.
	 */
	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	private StartupLogCallback startupLogger = new SubscriptionLogger(this);

	@Override public void onCreate() {
		super.onCreate();
		instance = this;
		AppEnvironment environment = AppEnvironment.INSTANCE;

		// Other processes of the app skip this whole block, so nothing set up here exists in them.
		if (ProcessUtils.isMainProcess(this)) {
			// base 模块
			AppContextHolder.init(this);
			BaseModule.init();

			// network module
			NetworkModule.init(this, getAppContext());

			com.appsflyer.LrKqGtc.BrTPDEK();
			com.appsflyer.LrKqGtc.MMqIfDd(
				StatsCategory.getInstance()
					.getConfig()
					.getTracking()
					.getKey());

			// abtest callback
			AppContext.getInstance()
				.getAbTest()
				.setCallback(new AppStartCallback(this));

			// All three timeouts are 30 seconds. Full-body request logging is added only when
			// AnalyticsLogger reports a debug build.
			HttpClientBuilder client = new HttpClientBuilder();

			if (AnalyticsLogger.isDebug()) {
				LoggingInterceptor loggingInterceptor =
					new LoggingInterceptor("OkGo");

				loggingInterceptor.setPrintLevel(PrintLevel.BODY);
				loggingInterceptor.setColorLevel(Level.INFO);

				client.addInterceptor(loggingInterceptor);
			}

			client.readTimeout(30000L, TimeUnit.MILLISECONDS);
			client.writeTimeout(30000L, TimeUnit.MILLISECONDS);
			client.connectTimeout(30000L, TimeUnit.MILLISECONDS);

			// The client is built after its interceptor and timeouts are set, so those settings
			// are part of the built client.
			HttpManager.getInstance()
				.setClient(client.build())
				.init(this);

			ImageLoader.get(this)
				.setRequestConfigurator(new ListenerConfigurer(this));

			// register startup log callback
			PalmViewTracker.getInstance().addListener(startupLogger);

			registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));

			PayController.getInstance().init();

			EverydayTipHelper.scheduleDailyTip();
		}

		// install an empty VM policy so file:// URIs can be shared
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		StrictMode.setVmPolicy(builder.build());
		if (Build.VERSION.SDK_INT >= 18) {
			builder.detectFileUriExposure();
		}
	}

	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	/**
	 * True while trialCount is zero or negative. It starts at 0 in this class.
	 */
	public final boolean isTrialExpired() {
		return trialCount<=0;
	}
}
