/*
 * Polls the AI service once for the result of a detection. The id goes into the query string of a
 * GET. The reply is parsed into an AiResp of HandAiInfo and passed to the callback's onSuccess;
 * otherwise onFailure gets a response with null data.
 */
package app.abtest;

import android.content.Context;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.net.starparty.bean.PalmJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import lib.ApiClient;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Asks the AI service once for the hand found in an uploaded photo (by its detection id).
 */
public final class ImageFetcher {

    static final String RESULT_URL = "https://ai.palm-service.example/ai/result";

    private ImageFetcher() {
    }

    public static void fetch(Context context, String id, final ImageFetchCallback<AiResp<HandAiInfo>> callback) {
        HttpUrl url = HttpUrl.get(RESULT_URL).newBuilder().addQueryParameter("id", id).build();
        ApiClient.enqueue(context, new Request.Builder().url(url).get().build(), new ApiClient.Reply() {
            @Override
            public void onReply(int code, String body, IOException error) {
                try {
                    // Only a reply with no error and code 200 is parsed. A body that is not valid
                    // JSON becomes an IOException, so it falls through to onFailure with the code,
                    // just like a network error.
                    if (error == null && code == 200) {
                        AiResp<HandAiInfo> resp = PalmJson.aiRespOf(new JSONObject(body), PalmJson::handAiInfoOf);
                        callback.onSuccess(new IUBtklh<>(resp, code, resp.getMsg(), null));
                        return;
                    }
                } catch (JSONException e) {
                    error = new IOException(e);
                }
                callback.onFailure(new IUBtklh<AiResp<HandAiInfo>>(null, code, "fetch failed", error));
            }
        });
    }
}
