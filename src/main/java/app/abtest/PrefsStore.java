/*
 * Keeps a stats event's values in insertion order and writes them into a JSONObject, choosing each
 * BundleWriter call by the value's runtime type.
 */
package app.abtest;

import org.json.JSONObject;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The values of a stats event, in the order they were put. */
public final class PrefsStore {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** The number under the key, or null when there is none. */
    public Number get(String key) {
        Object value = values.get(key);
        // Missing keys and non-numeric values both give null. A String put under "a" reads back as
        // null.
        return value instanceof Number ? (Number) value : null;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        BundleWriter writer = new JsonBundleWriter(this, json);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            // Checks run in the order Number, Boolean, Date, then any other object as its
            // toString. Null values are skipped, so their keys never reach the JSON.
            if (v instanceof Number) {
                writer.putNumber(e.getKey(), (Number) v);
            } else if (v instanceof Boolean) {
                writer.putBoolean(e.getKey(), (Boolean) v);
            } else if (v instanceof Date) {
                writer.putDate(e.getKey(), (Date) v);
            } else if (v != null) {
                writer.putString(e.getKey(), v.toString());
            }
        }
        return json;
    }
}
