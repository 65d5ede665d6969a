/*
 * Static contact details: a website URL read by AdInfo.openWebsite, and a support email with a
 * config fallback.
 */
package com.module.horoscope.app;

import android.text.TextUtils;

import com.amazon.utils.ConfigReader;

import org.json.JSONException;

public final class ContactInfo {
	public static String websiteUrl = "https://site.example/view/app";

	private static String supportEmail = "support@app.example";

	public static String getSupportEmail() {
		// The config's "email" entry is read only when the field is empty. On JSONException the
		// field's own empty value is returned.
		if (!TextUtils.isEmpty(supportEmail)) {
			return supportEmail;
		}

		try {
			return ConfigReader.readConfig(MainApp.getAppContext()).getString("email");
		} catch (JSONException e) {
			e.printStackTrace();
			return supportEmail;
		}
	}
}
