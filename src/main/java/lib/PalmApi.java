/*
 * Builds the palm reading request for PalmApi's url and context and sends it through ApiClient.
 * The callback supplies the JSON body and hears the request start, then exactly one success or
 * failure. Only an HTTP 200 whose JSON has status "success" becomes a HandResultInfo. Any other
 * answer fails with a message and the error, if there is one.
 */
package lib;

import android.content.Context;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.net.starparty.bean.PalmJson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.abtest.HttpRequest;
import app.abtest.RequestCallback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The palm reading service: POSTs the callback's JSON body to the service url and answers with the
 * HandResultInfo of {"status":"success","response_data":{...}}.
 */
public final class PalmApi {

    private final String url;
    private final Context context;

    PalmApi(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void requestHandResult(final RequestCallback<HandResultInfo> callback) {
        // A callback without a body still sends an empty JSON object.
        String body = callback.getRequestBody() == null ? "{}" : callback.getRequestBody();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), body)).build();
        // onRequestStart is called before the request is enqueued, so it always comes ahead of the
        // result.
        callback.onRequestStart(new HttpRequest<HandResultInfo, HttpRequest>("POST", url));
        ApiClient.enqueue(context, request, new ApiClient.Reply() {
            @Override
            public void onReply(int code, String text, IOException error) {
                // Default failure message; for example, a 404 fails with "HTTP 404". A 200 with
                // any other status replaces it with error_msg when the JSON has one.
                String message = "HTTP " + code;
                try {
                    if (error == null && code == 200) {
                        JSONObject json = new JSONObject(text);
                        if ("success".equals(json.optString("status"))) {
                            HandResultInfo info = PalmJson.handResultInfoOf(json.getJSONObject("response_data"));
                            callback.onResultSuccess(new IUBtklh<>(info, code, "ok", null));
                            return;
                        }
                        message = json.optString("error_msg", message);
                    }
                } catch (JSONException e) {
                    // Unparsable text or a missing response_data object ends here, and the parse
                    // problem becomes the failure's IOException.
                    error = new IOException(e);
                }
                callback.onResultFailure(new IUBtklh<HandResultInfo>(null, code, message, error));
            }
        });
    }
}
