package android.lib.base.ab;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AB config bean: reads its values from the server's JSON and gives that JSON back. The beans
 * name the two jobs differently (MMqIfDd, parseJson, parseConfig; MMqIfDd, getJsonObject,
 * getJson); each bean overrides one name of each job and the others lead to it.
 */
public interface BrTPDEK {

    default void MMqIfDd(JSONObject json) {
        try {
            parseJson(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    default void parseJson(JSONObject json) throws JSONException {
        parseConfig(json);
    }

    default void parseConfig(JSONObject json) {
        MMqIfDd(json);
    }

    default JSONObject MMqIfDd() {
        return getJsonObject();
    }

    default JSONObject getJsonObject() {
        try {
            return getJson();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    default JSONObject getJson() throws JSONException {
        return MMqIfDd();
    }
}
