/*
 * Implements BundleWriter by putting each typed value into the given JSONObject under its key. A
 * null value is skipped, so the key is neither added nor cleared. A JSONException is printed
 * rather than thrown.
 */
package app.abtest;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonBundleWriter implements BundleWriter {
    private PrefsStore store;
    private JSONObject json;

    JsonBundleWriter(PrefsStore store, JSONObject json) {
        this.store = store;
        this.json = json;
    }

    @Override
    public final void putString(String key, String value) {
        if (value != null) {
            try {
                this.json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void putNumber(String key, Number value) {
        if (value != null) {
            try {
                // Android's JSONObject.put rejects NaN and infinite numbers with a JSONException,
                // which is printed here and leaves the key unset.
                this.json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void putBoolean(String key, Boolean value) {
        if (value != null) {
            try {
                this.json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void putDate(String key, Date value) {
        if (value != null) {
            try {
                // A date is stored as epoch milliseconds, so new Date(1000) becomes the number
                // 1000.
                this.json.put(key, value.getTime());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
