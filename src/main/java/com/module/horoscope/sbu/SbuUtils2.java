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
	public static SbuUtils2 getInstance() {
		return SbuDelegateHolder.instance;
	}
}
