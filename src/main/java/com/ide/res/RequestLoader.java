/*
 * Builder for a cached GET request. load first tries the cache file. On a miss it calls request,
 * which adds the params as query parameters, sends the call on OkHttp's shared client, and on
 * failure tries the backup url once. A response that parses as JSON goes to onSuccess. It is also
 * written to the cache when its status is "success" and response_data has no error_msg. cacheFile
 * derives the cache path, and readCache and writeCache share it.
 */
package com.ide.res;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GET request whose JSON answer goes to a LoadCallback. With a cache time, a "success" answer
 * without an error_msg is kept in the cache directory under the cache name and key (default: the
 * url and params) and served from there while younger than that time. When the url fails, the
 * backup url is tried.
 */
public class RequestLoader {
    private final Context context;
    private String url;
    private String backupUrl;
    /**
     * Names the cache folder "http-default" unless set otherwise.
     */
    private String cacheName = "default";
    private String cacheKey;
    /**
     * In milliseconds. Zero or less turns caching off, both for reading and for writing.
     */
    private long cacheTime;
    /**
     * A LinkedHashMap keeps insertion order, so the query string and the default cache key are the
     * same each time for the same calls.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();
    private LoadCallback callback;

    public RequestLoader(Context context) {
        this.context = context;
    }

    public RequestLoader url(String url) {
        this.url = url;
        return this;
    }

    public RequestLoader backupUrl(String backupUrl) {
        this.backupUrl = backupUrl;
        return this;
    }

    public RequestLoader cacheName(String cacheName) {
        this.cacheName = cacheName;
        return this;
    }

    public RequestLoader cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public RequestLoader cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public RequestLoader param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestLoader callback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void load() {
        // A cache hit calls onSuccess synchronously, on the caller's thread, with fromCache true.
        // Network answers arrive later, on an OkHttp background thread.
        JSONObject cached = readCache();
        if (cached != null) {
            if (callback != null) callback.onSuccess(cached, true);
            return;
        }
        request(url, backupUrl);
    }

    private void request(final String target, final String fallback) {
        HttpUrl parsed = HttpUrl.parse(target);
        // A url that HttpUrl cannot parse fails at once with code -1. When this happens on the
        // fallback call, the backup url was the bad one.
        if (parsed == null) {
            fail(-1, "bad url " + target);
            return;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf sends a null value as the text "null".
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        Request request = new Request.Builder().url(builder.build()).build();
        ServerSetting.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Passing null as the next fallback limits retries to one: primary, then backup,
                // then failure.
                if (fallback != null) request(fallback, null);
                else fail(-1, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read fully before close, and the finally block closes the
                    // response even when reading throws.
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                // A non-2xx status also moves on to the backup url. Only without one does it
                // report the HTTP code and message.
                if (!response.isSuccessful()) {
                    if (fallback != null) request(fallback, null);
                    else fail(response.code(), response.message());
                    return;
                }
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    // Unparsable JSON is reported as a failure with the HTTP code. The backup url
                    // is not tried in this case.
                    fail(response.code(), "bad JSON: " + e.getMessage());
                    return;
                }
                JSONObject data = json.optJSONObject("response_data");
                // Cached only for status "success" whose response_data is missing or has no
                // error_msg. Other JSON still reaches onSuccess, but is not cached.
                if ("success".equals(json.optString("status")) && (data == null || !data.has("error_msg"))) {
                    writeCache(body);
                }
                if (callback != null) callback.onSuccess(json, false);
            }
        });
    }

    private void fail(int code, String msg) {
        if (callback != null) callback.onFail(code, msg);
    }

    private File cacheFile() {
        if (cacheTime <= 0 || context == null) return null;
        String key = cacheKey != null ? cacheKey : url + params;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // The MD5 digest is read as a positive BigInteger and printed as 32 zero-padded hex
            // digits, which gives a fixed-length file name.
            return new File(new File(context.getCacheDir(), "http-" + cacheName), String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private JSONObject readCache() {
        File file = cacheFile();
        // The file's age is judged by its modification time. With cacheTime 3600000, a file
        // written 30 minutes ago is served, and one written 61 minutes ago is not.
        if (file == null || !file.isFile() || System.currentTimeMillis() - file.lastModified() > cacheTime) return null;
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // An unreadable or corrupt cache file counts as a miss, so load falls back to the
            // network.
            return null;
        }
    }

    private void writeCache(String body) {
        File file = cacheFile();
        if (file == null) return;
        // Creates the "http-" folder on first use. A failed write is ignored, and only the chance
        // to cache is lost.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }
}
