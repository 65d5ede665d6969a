/*
 * Receives an A/B config through parseConfig and exposes two ints: selection, read from
 * "interval_selection" (default 0), and adSwitch, read from "ad_switch" (default 2). The raw JSON
 * is kept for getJsonObject and toString.
 */
package com.module.horoscope.ad;

import android.lib.base.ab.ConfigBean;
import android.lib.base.ab.DataLoadProvider;

import org.json.JSONObject;

public class RewardABBean implements DataLoadProvider {
	private JSONObject jsonObject = null;
	private int selection = 0;
	private int adSwitch = 2;

	public RewardABBean() {
		this.selection = 0;
		this.adSwitch = 2;
	}

	@Override public final void parseConfig(JSONObject config) {
		// A null or empty object leaves the stored JSON and both values untouched. In a non-empty
		// object, missing keys fall back to their defaults: for example, {"ad_switch":1} gives
		// selection 0 and adSwitch 1, even if selection was parsed earlier.
		if ((config == null) || (config.length() <= 0)) {

		} else {
			this.jsonObject = config;

			this.selection = config.optInt("interval_selection", 0);
			this.adSwitch = config.optInt("ad_switch", 2);
		}
	}

	@Override public final JSONObject getJsonObject() {
		return this.jsonObject;
	}

	@Override public String toString() {
		return "RewardABBean{" + "jsonObject=" + (jsonObject == null ? "null" : jsonObject.toString()) + ", selection=" + selection + ", adSwitch=" + adSwitch + '}';
	}

	/**
	 * Returns a new instance rather than this one, so parsed values are not carried over.
	 */
	@Override public ConfigBean getData() {
		return new RewardABBean();
	}

	@Override public int getConfigId() {
		return 446;
	}

	public final int getSelection() {
		return selection;
	}

	public final int getAdSwitch() {
		return adSwitch;
	}
}
