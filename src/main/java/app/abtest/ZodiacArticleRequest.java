/*
 * Requests the article list for one zodiac sign and turns the JSON reply into ArticleBean objects
 * for a caller-set callback. The plain constructor uses the current time and a one-day cache time.
 * The timestamped one uses the given time, sets no cache time and marks the request historical.
 * load raises the loading flag, and both outcome handlers clear it and set loaded.
 */
package app.abtest;

import android.text.format.DateUtils;

import com.ide.res.ArticleBean;
import com.ide.res.LoadCallback;
import com.ide.res.RequestLoader;
import com.module.horoscope.app.MainApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ZodiacArticleRequest extends RequestLoader implements LoadCallback {
    private LoadCallback callback;

    private boolean loading = false;
    private boolean loaded = false;

    private boolean historical = false;


    public ZodiacArticleRequest(ZodiacSign zodiacSign) {
        super(MainApp.getAppContext());
        url("http://api.example/horoscope/article_list")
                .param("zodiac", zodiacSign.getValue())
                .param("timestamp", System.currentTimeMillis())
                .cacheName("limit")
                .cacheTime(DateUtils.DAY_IN_MILLIS)
                .callback(this);
    }

    public ZodiacArticleRequest(ZodiacSign zodiacSign, long timeStamp) {
        super(MainApp.getAppContext());
        url("http://api.example/horoscope/article_list")
                .param("zodiac", zodiacSign.getValue())
                .param("timestamp", timeStamp)
                .cacheName("limit")
                .callback(this);
        historical = true;
    }

    /**
     * Returns this for chaining. Set it before load: with no callback, the outcome is dropped,
     * though loaded still becomes true.
     */
    public ZodiacArticleRequest setCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void load() {
        loading = true;
        super.load();
    }

    @Override
    public void onSuccess(Object result, boolean fromCache) {
        JSONObject obj = (JSONObject) result;
        loading = false;

        final List<ArticleBean> resultList = new ArrayList<>();
        // Only a reply with response_data and status "success" yields a list, which may be empty.
        // Any other reply reaches onFail with code -1 and the reply's error_msg.
        if (obj.has("response_data") && obj.optString("status").equals("success")) {
            JSONArray array = obj.optJSONArray("response_data");
            for (int i = 0; i < array.length(); i++) {
                // A bad item is skipped on its own: a missing timestamp, img_url or content_url
                // throws here, while a missing author or title does not.
                try {
                    JSONObject sub = array.getJSONObject(i);
                    String author = sub.optString("author");
                    String title = sub.optString("title");
                    long time = sub.getLong("timestamp");
                    String imgUrl = sub.getString("img_url");
                    String contentUrl = sub.getString("content_url");
                    Calendar calendar = Calendar.getInstance();
                    // The timestamp is taken as epoch milliseconds.
                    calendar.setTimeInMillis(time);
                    ArticleBean articleBean = new ArticleBean(author, title, calendar, imgUrl, contentUrl);
                    resultList.add(articleBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (callback != null) {
                callback.onSuccess(resultList, fromCache);
            }
        } else if (callback != null) {
            callback.onFail(-1, obj.optString("error_msg"));
        }

        loaded = true;
        loading = false;

    }

    /**
     * Forwards the loader's code and message unchanged.
     */
    @Override
    public void onFail(int errorCode, String msg) {
        loading = false;
        if (callback != null) {
            callback.onFail(errorCode, msg);
        }
        loaded = true;
    }

}
