/*
 * Loads assets/config.json fully into memory and parses it as UTF-8 JSON.
 */
package com.amazon.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the app's settings file assets/config.json. */
public class ConfigReader {

    public static JSONObject readConfig(Context context) throws JSONException {
        try (InputStream in = context.getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at end of stream, and the 4096-byte buffer keeps it from returning
            // 0, so the loop stops at end of stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException e) {
            AnalyticsLogger.w("ConfigReader", e.toString());
            return new JSONObject();
        }
    }
}
