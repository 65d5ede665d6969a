/*
 * Builds the "basic" JSON block describing the requesting device, account, product, channel, app
 * version, OS, model and locale. Version data comes from AppInfo for this app's own package, and
 * OS data comes from Build.
 */
package com.amazon.utils;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** The "basic" block of a service request: who asks, from which app and device. */
public class OBvUfqP {

    /**
     * Android's org.json removes a key when given a null value, so a null deviceId, account,
     * productId or channel leaves that key out of the block.
     */
    public static JSONObject MMqIfDd(Context context, String deviceId, String account, String productId, String channel) {
        JSONObject basic = new JSONObject();
        try {
            basic.put("device_id", deviceId);
            basic.put("account", account);
            basic.put("product_id", productId);
            basic.put("channel", channel);
            // AppInfo gives 0 for the code and "" for the name when package info cannot be read.
            basic.put("version_code", AppInfo.getVersionCode(context, context.getPackageName()));
            basic.put("version_name", AppInfo.getVersionName(context, context.getPackageName()));
            basic.put("os", "android");
            basic.put("os_version", Build.VERSION.RELEASE);
            basic.put("model", Build.MODEL);
            basic.put("lang", Locale.getDefault().getLanguage());
            basic.put("country", Locale.getDefault().getCountry());
        } catch (JSONException e) {
            AnalyticsLogger.w("OBvUfqP", e.toString());
        }
        return basic;
    }
}
