package app.abtest;

import org.json.JSONObject;

/** One stats event as it is dispatched. */
public final class EventPayload {

    private final JSONObject json;

    public EventPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }
}
