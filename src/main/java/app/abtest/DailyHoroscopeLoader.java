/*
 * Requests the daily horoscope for one zodiac sign and date. The constructor builds the request
 * and registers the loader as its own callback, and load starts it. onSuccess and onFail update
 * the loading and finished flags, then pass the outcome to an optional ResultListener set through
 * setListener. A successful reply is parsed into a HoroscopeResult, while an error message inside
 * the response data is reported through a separate listener method.
 */
package app.abtest;

import com.amazon.utils.AnalyticsLogger;
import com.ide.res.LoadCallback;
import com.ide.res.RequestLoader;
import com.module.horoscope.app.MainApp;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public final class DailyHoroscopeLoader extends RequestLoader implements LoadCallback {
    private HoroscopeResult result;
    private boolean finished;
    private boolean loading;
    private ResultListener<HoroscopeResult> resultListener;
    private final ZodiacSign zodiac;
    private final Calendar calendar;

    public DailyHoroscopeLoader(ZodiacSign zodiac, Calendar calendar) {
        super(MainApp.getAppContext());
        this.zodiac = zodiac;
        this.calendar = calendar;
        // Month is zero-based, so index 0
        // becomes 1, and no part is zero-padded.
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) +
                "-" + calendar.get(Calendar.DAY_OF_MONTH);
        // 604800000 ms is 7 days (604800 s divided by 86400), so a cached reply is reused for up
        // to a week; the backup URL is a second endpoint for the same request.
        RequestLoader zodiacBuilder = url("http://api.example/horoscope/daily")
                .backupUrl("http://203.0.113.10/horoscope/daily")
                .cacheTime(604800000L).cacheName("daily");
        Locale locale = Locale.getDefault();
        // The key joins language, an underscore, the zodiac key and the date with no separator
        // between the last two, so each language, sign and day is cached separately.
        zodiacBuilder.cacheKey(locale.getLanguage() + "_" + zodiac.getKey()
                + date).param("zodiac", zodiac.getKey())
                .param("s_date", date).callback(this);
    }

    @Override
    public final void onSuccess(Object obj, boolean fromCache) {
        JSONObject json = (JSONObject) obj;
        this.finished = true;
        this.loading = false;
        AnalyticsLogger.w("DailyLoader", "onUserSure-->" + json.toString());
        // Only a "success" status that carries response_data reaches the listener; any other reply
        // is logged and then dropped without a callback.
        if (json.has("response_data") && "success".equals(json.optString("status"))) {
            JSONObject respObj = json.optJSONObject("response_data");
            // An error_msg inside the response data goes to onCalendarOutOfBounds instead of
            // onSuccess, and no result is stored.
            if (respObj.has("error_msg")) {
                String msg = respObj.optString("error_msg");
                ResultListener<HoroscopeResult> listener = this.resultListener;
                if (listener != null) {
                    listener.onCalendarOutOfBounds(msg);
                }
            } else {
                this.result = new HoroscopeResult(respObj);
                ResultListener<HoroscopeResult> listener = this.resultListener;
                if (listener != null) {
                    listener.onSuccess(this.result, fromCache);
                }
            }
        }
    }

    @Override
    public final void onFail(int code, String msg) {
        this.finished = true;
        this.loading = false;
        AnalyticsLogger.w("DailyLoader", "onFail-->" + msg);
        ResultListener<HoroscopeResult> listener = this.resultListener;
        if (listener != null) {
            listener.onFail(code, msg);
        }
    }

    /**
     * The listener field is read when each callback arrives, so it can be set after construction
     * but must be in place before the reply comes back; returns this for chaining.
     */
    public final DailyHoroscopeLoader setListener(ResultListener<HoroscopeResult> listener) {
        this.resultListener = listener;
        return this;
    }

    @Override
    public final void load() {
        // The flag is raised before the request starts, and both callbacks clear it.
        this.loading = true;
        super.load();
    }
}
