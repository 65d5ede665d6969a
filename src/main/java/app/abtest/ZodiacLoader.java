/*
 * Builds a request for a sign, a reading type and today's date, sends it on the shared
 * ServerSetting client and parses the JSON reply into a DailyFortuneInfo. Network failures and
 * parsed replies both pass through deliver, which switches to the main thread and picks onSuccess
 * or onError by whether data was produced.
 */
package app.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.utils.DataResult;
import com.amazon.utils.TimeFormatter;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.MonthlyYunShi;
import com.module.horoscope.net.starparty.bean.OneDayYunShi;
import com.module.horoscope.net.starparty.bean.WeeklyYunShi;
import com.module.horoscope.net.starparty.bean.YearlyYunShi;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Calendar;

import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a sign's reading: type 0 today, 1 tomorrow, 2 this week, 3 this month, 4 this year, for
 * the trusted date of now. The callback hears on the main thread.
 */
public final class ZodiacLoader {
    static final String URL = "http://api.example/horoscope/fortune";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ZodiacLoader() {
    }

    public static void load(Context context, ZodiacSign sign, int type, final DataCallback<DailyFortuneInfo> callback) {
        // The instant comes from TimeFormatter.now() instead of the device clock, while the
        // calendar's default time zone still splits it into fields.
        Calendar now = Calendar.getInstance();
        now.setTime(TimeFormatter.now());
        // Calendar.MONTH counts from 0, hence the +1; fields are not zero-padded, so the fifth day
        // of March is sent with month 3 and day 5, not 03 and 05.
        HttpUrl url = HttpUrl.get(URL).newBuilder()
                .addQueryParameter("zodiac", sign.getKey())
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("s_date", now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH))
                .build();
        // enqueue runs the callback on the client's worker threads, not on the main thread.
        ServerSetting.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure has no HTTP code, so -1 is reported; String.valueOf turns a
                // null message into the text "null".
                deliver(callback, new DataResult<DailyFortuneInfo>(null, -1, String.valueOf(e.getMessage()), e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                DataResult<DailyFortuneInfo> result;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Success needs both status success and a response_data object; otherwise
                    // error_msg is used, falling back to "fail".
                    if ("success".equals(json.optString("status")) && json.optJSONObject("response_data") != null) {
                        result = new DataResult<>(parse(json.getJSONObject("response_data")), response.code(), "success", null);
                    } else {
                        result = new DataResult<>(null, response.code(), json.optString("error_msg", "fail"), null);
                    }
                } catch (Exception e) {
                    // Any exception from reading the body or parsing becomes a failed result
                    // carrying the HTTP code and the exception's message.
                    result = new DataResult<>(null, response.code(), String.valueOf(e.getMessage()), e);
                } finally {
                    // Closing in finally frees the connection whether parsing succeeded or threw.
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private static void deliver(final DataCallback<DailyFortuneInfo> callback, final DataResult<DailyFortuneInfo> result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // parse never returns null, so onSuccess is reached exactly when status and
                // response_data passed their checks.
                if (result.getData() != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            }
        });
    }

    static DailyFortuneInfo parse(JSONObject data) {
        // Each block is optional: a missing month, week, year, today or tomorrow object leaves
        // that part null, and missing strings inside a present block become empty.
        JSONObject m = data.optJSONObject("monthlyYunShi");
        JSONObject w = data.optJSONObject("weeklyYunShi");
        JSONObject y = data.optJSONObject("yearlyYunShi");
        return new DailyFortuneInfo(
                m == null ? null : new MonthlyYunShi(m.optString("general"), m.optString("emotion"), m.optString("career"),
                        m.optString("wealth"), m.optString("health")),
                oneDay(data.optJSONObject("todayYunShi")),
                oneDay(data.optJSONObject("tomorrowYunShi")),
                w == null ? null : new WeeklyYunShi(w.optString("bestTheme"), w.optString("worstTheme"), w.optString("summary")),
                y == null ? null : new YearlyYunShi(y.optString("career"), y.optString("careerMonth"), y.optString("emotion"),
                        y.optString("emotionMonth"), y.optString("health"), y.optString("healthMonth"),
                        y.optString("wealth"), y.optString("wealthMonth")));
    }

    private static OneDayYunShi oneDay(JSONObject o) {
        return o == null ? null : new OneDayYunShi(o.optString("general"), o.optString("emotion"), o.optString("career"), o.optString("wealth"));
    }
}
