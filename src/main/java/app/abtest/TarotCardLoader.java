package app.abtest;

import com.ide.res.BaseRequest;
import com.ide.res.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws three tarot cards for a sign and a question from the tarot service. load() may be called
 * again (retry); each call asks anew.
 */
public final class TarotCardLoader implements ResponseListener {
    private final ZodiacSign sign;
    private final String question;
    private ResponseListener<List<TarotCard>> callback;

    public TarotCardLoader(ZodiacSign sign, String question) {
        this.sign = sign;
        this.question = question;
    }

    public TarotCardLoader setCallback(ResponseListener<List<TarotCard>> callback) {
        this.callback = callback;
        return this;
    }

    public void load() {
        new BaseRequest(AppContextHolder.getContext())
                .url("http://api.example/tarot/cards")
                .param("zodiac", sign.getKey())
                .param("question", question == null ? "" : question)
                .execute(this);
    }

    @Override
    public void onSuccess(Object result, boolean fromCache) {
        JSONObject obj = (JSONObject) result;
        JSONArray array = obj.optJSONArray("response_data");
        if (!"success".equals(obj.optString("status")) || array == null || array.length() != 3) {
            onFailure(-1, obj.optString("error_msg"));
            return;
        }
        List<TarotCard> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject card = array.optJSONObject(i);
            cards.add(new TarotCard(card.optString("name"), card.optBoolean("reverse"),
                    card.optString("meaning"), card.optString("img_url")));
        }
        if (callback != null) {
            callback.onSuccess(cards, fromCache);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (callback != null) {
            callback.onFailure(errorCode, msg);
        }
    }
}
