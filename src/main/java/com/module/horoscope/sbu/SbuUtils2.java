package com.module.horoscope.sbu;

import app.abtest.WeakListenerHub;

public final class SbuUtils2 extends WeakListenerHub {
	private boolean isSbuClickVideo = false;
	SbuUtils2(byte marker) {
		this();
	}
	/**
	 * Reads the saved is_sbu_click_video flag once, when the instance is built; false if it was
	 * never stored.
	 */
	private SbuUtils2() {
		isSbuClickVideo = SbuDialogHelper.getBoolean("is_sbu_click_video", false);
	}
	/** Reports that the palm-scan subscription offer is shown. */
	public static void onPalmScanSbuShow() {
		android.arch.lifecycle.zkjaEeH.lyRpxpJ("palm scan");
	}

	/** The subscription video offer shows once the user chose the video before. */
	public static int getSbuVisibility() {
		return getInstance().isSbuClickVideo ? android.view.View.VISIBLE : android.view.View.GONE;
	}

	public static SbuUtils2 getInstance() {
		return SbuDelegateHolder.instance;
	}
}
