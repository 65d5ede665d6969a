/*
 * Asks the tarot service for cards for a sign and a question, checks the reply and turns it into
 * TarotCard objects. It is the request's own callback, so the reply comes back into onSuccess or
 * onFail, and both post the outcome to the main thread for the callback set through setCallback.
 */
package app.abtest;

import android.os.Handler;
import android.os.Looper;

import com.ide.res.LoadCallback;
import com.ide.res.RequestLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Draws three tarot cards for a sign and a question from the tarot service. load() may be called
 * again (retry); each call asks anew. The callback hears the cards on the main thread.
 */
public final class TarotCardLoader implements LoadCallback {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ZodiacSign sign;
    private final String question;
    private LoadCallback callback;

    public TarotCardLoader(ZodiacSign sign, String question) {
        this.sign = sign;
        this.question = question;
    }

    public TarotCardLoader setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void load() {
        new RequestLoader(AppContextHolder.getContext())
                .url("http://api.example/tarot/cards")
                .param("zodiac", sign.getKey())
                .param("question", question == null ? "" : question)
                .callback(this)
                .load();
    }

    @Override
    public void onSuccess(Object result, boolean fromCache) {
        JSONObject obj = (JSONObject) result;
        JSONArray array = obj.optJSONArray("response_data");
        // A reply counts only with status success and exactly three entries; anything else goes to
        // onFail with code -1 and the service's error_msg, so it too reaches the caller on the
        // main thread.
        if (!"success".equals(obj.optString("status")) || array == null || array.length() != 3) {
            onFail(-1, obj.optString("error_msg"));
            return;
        }
        final List<TarotCard> cards = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject card = array.optJSONObject(i);
            cards.add(new TarotCard(card.optString("name"), card.optBoolean("reverse"),
                    card.optString("meaning"), card.optString("img_url")));
        }
        final boolean cached = fromCache;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The callback is read when the post runs, so one replaced or cleared after load
                // decides who hears the cards.
                if (callback != null) callback.onSuccess(cards, cached);
            }
        });
    }

    @Override
    public void onFail(final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFail(code, msg);
            }
        });
    }
}
