package app.abtest;

import org.json.JSONObject;

/** Settings fetched from a server, read by key. */
public final class RemoteConfig {

    private final JSONObject values;

    public RemoteConfig(JSONObject values) {
        this.values = values;
    }

    public int getInt(String key, int def) {
        return values.optInt(key, def);
    }
}
