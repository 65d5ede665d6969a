/*
 * Keeps the AB configs of each server id in memory and in the "abtest" preferences, and fetches
 * new ones. The constructor reloads the saved JSON into the id map. Requester posts the ids to the
 * server on OkHttp's worker thread, checks the answer, and hands its response_data to arrived on
 * the main thread. arrived merges the answer into the saved JSON, replaces the answered ids in
 * memory, then tells the listener each id and runs the SDK's action callbacks.
 */
package abtest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.amazon.utils.AnalyticsLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cn.bingoogolapple.bgabanner.LrKqGtc;
import cn.bingoogolapple.bgabanner.wOoSAXN;
import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the AB configs by id (kept in prefs between runs) and fetches them: each id that arrives
 * is told to the SDK, then every action callback runs, on the main thread.
 */
public final class AbTestManager {
    public final Context context;
    public final Preferences preferences;
    /**
     * Server config id to its item list, filled by put from the saved JSON at construction and
     * from each answer in arrived.
     */
    public final SparseArray<ConfigList> configs = new SparseArray<>();
    public final Requester requester = new Requester();
    public boolean testMode;

    private final wOoSAXN listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AbTestManager(Context context, wOoSAXN listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        preferences = new Preferences(this.context.getSharedPreferences("abtest", Context.MODE_PRIVATE));
        try {
            // Restores the merged answers saved earlier, so configs are readable before any fetch;
            // with nothing saved, "{}" yields no ids.
            put(new JSONObject(preferences.prefs.getString("configs", "{}")));
        } catch (JSONException e) {
            AnalyticsLogger.d("ABTest", "saved configs unreadable: " + e);
        }
    }

    /**
     * For each key whose value is an array, replaces that id's list with the array's object
     * elements, dropping any other elements, and returns those ids in the order data.keys() gives.
     * Keys with non-array values are skipped and not returned; e.g. {"446":[{...},5],"779":"x"}
     * stores one item under 446 and returns [446].
     */
    private List<Integer> put(JSONObject data) {
        List<Integer> ids = new ArrayList<>();
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONArray array = data.optJSONArray(key);
            if (array == null) continue;
            List<ConfigItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) items.add(new ConfigItem(item));
            }
            int id = Integer.parseInt(key);
            configs.put(id, new ConfigList(items));
            ids.add(id);
        }
        return ids;
    }

    void arrived(JSONObject data) throws JSONException {
        // Merges by key: ids in this answer replace their saved value, and absent ids keep theirs.
        // E.g. saved 446 and 779 plus an answer with only 446 saves the new 446 and the old 779,
        // and only 446 is reloaded and reported.
        JSONObject saved = new JSONObject(preferences.prefs.getString("configs", "{}"));
        for (Iterator<String> it = data.keys(); it.hasNext(); ) {
            String key = it.next();
            saved.put(key, data.get(key));
        }
        // apply writes to disk asynchronously, so the memory update below does not wait for it.
        preferences.prefs.edit().putString("configs", saved.toString()).apply();
        for (int id : put(data)) {
            listener.MMqIfDd(id);
        }
        // Iterates a copy, so a callback that adds or removes callbacks does not disturb this
        // loop.
        for (LrKqGtc callback : new ArrayList<>(AbTestSdk.getActionCallbacks())) {
            callback.MMqIfDd();
        }
    }

    /**
     * Each request call sends its own POST and handles the answer asynchronously; answers can come
     * back in any order, and each is merged as it arrives.
     */
    public final class Requester {
        public void request(int[] ids, String url, boolean timerTask) {
            JSONArray array = new JSONArray();
            for (int id : ids) array.put(id);
            // E.g. ids {446, 779} give the body {"ids":[446,779]}.
            String body = "{\"ids\":" + array + "}";
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body)).build();
            ServerSetting.client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure is only logged, and the saved configs stay as they were.
                    AnalyticsLogger.d("ABTest", "AB request failed: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final JSONObject json;
                    try {
                        // A missing body becomes "", which the JSONObject constructor rejects, so
                        // it ends in the log line below like any malformed body.
                        json = new JSONObject(response.body() == null ? "" : response.body().string());
                    } catch (JSONException e) {
                        AnalyticsLogger.d("ABTest", "AB answer unreadable: " + e);
                        return;
                    } finally {
                        // Runs on both the normal path and the early return, so the response is
                        // always closed.
                        response.close();
                    }
                    final JSONObject data = json.optJSONObject("response_data");
                    // Only an answer with status "success" and an object response_data goes on;
                    // anything else logs error_msg, which is empty when absent.
                    if (!"success".equals(json.optString("status")) || data == null) {
                        AnalyticsLogger.d("ABTest", "AB answer: " + json.optString("error_msg"));
                        return;
                    }
                    // Hands the data to the main thread, where arrived updates the map and runs
                    // the listener and callbacks.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                arrived(data);
                            } catch (JSONException e) {
                                AnalyticsLogger.d("ABTest", "AB answer unreadable: " + e);
                            }
                        }
                    });
                }
            });
        }
    }

    public static final class Preferences {
        final SharedPreferences prefs;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public int getInt(String key, int defValue) {
            return prefs.getInt(key, defValue);
        }

        public void putInt(String key, int value) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    /** The configs of one id. */
    public static final class ConfigList {
        private final List<ConfigItem> items;

        ConfigList(List<ConfigItem> items) {
            this.items = items;
        }

        /**
         * Returns the stored list itself, so changes made through it change the held configs.
         */
        public List<ConfigItem> twxjNVS() {
            return items;
        }
    }

    /** One config object as the server sent it. */
    public static final class ConfigItem {
        private final JSONObject json;

        ConfigItem(JSONObject json) {
            this.json = json;
        }

        public JSONObject MMqIfDd() {
            return json;
        }
    }
}
