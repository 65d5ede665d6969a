package app.abtest;

import org.json.JSONObject;

/**
 * The daily horoscope the server sent (its response_data).
 */
public final class HoroscopeResult {
    private final String content;

    public HoroscopeResult(JSONObject data) {
        content = data.optString("content");
    }

    public String getContent() {
        return content;
    }
}
