/*
 * prepareUpload posts the photo's CDN url and the detect type as JSON to the detect service and
 * waits asynchronously. Each outcome, whether a network error, a non-success status, malformed
 * JSON or a found face, goes through deliver, which moves it to the main thread. There a non-null
 * info goes to handleSuccess, the AiImageDetector base's method, and anything else to
 * handleFailure; onSuccess and onFail forward to the callback when one is set. release cancels the
 * pending call and then the base's own work.
 */
package app.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.module.horoscope.main.AiImageDetector;
import com.module.horoscope.net.starparty.bean.FaceDetectInfo;
import com.module.horoscope.net.starparty.bean.FaceDotsInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the face-detect service whether the uploaded photo holds a face, and where its dots are.
 */
public class FaceDetector extends AiImageDetector<FaceDetectInfo> {
    static final String DETECT_URL = "http://api.example/face/detect";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String type;
    /**
     * The last enqueued call; each prepareUpload replaces it, and release cancels only this one.
     */
    private Call call;

    public FaceDetector(String type) {
        super(type);
        this.type = type;
    }

    @Override
    public void prepareUpload(Context context, String cdnUrl) {
        JSONObject body = new JSONObject();
        try {
            body.put("image_url", cdnUrl);
            body.put("type", type);
        } catch (JSONException ignored) {
        }
        Request request = new Request.Builder().url(DETECT_URL)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        call = ServerSetting.client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A network failure reports code -1.
                deliver(-1, "[detect]: " + e.getMessage(), null);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                // With no body the text is empty, which fails JSON parsing and lands in the catch
                // below with the HTTP code.
                String text = response.body() == null ? "" : response.body().string();
                try {
                    JSONObject json = new JSONObject(text);
                    if (!"success".equals(json.optString("status"))) {
                        // The service's own code when present, else the HTTP status.
                        deliver(json.optInt("code", response.code()), "[detect]: " + json.optString("error_msg"), null);
                        return;
                    }
                    // The get methods throw JSONException on a missing field, so a partial success
                    // reply becomes a failure.
                    JSONObject data = json.getJSONObject("response_data");
                    JSONObject dots = data.getJSONObject("dots");
                    JSONArray pts = dots.getJSONArray("points");
                    List<Integer> points = new ArrayList<>();
                    for (int i = 0; i < pts.length(); i++) points.add(pts.getInt(i));
                    // Code 0 goes with success, and the message slot carries faceUrl, which
                    // deliver hands to handleSuccess.
                    deliver(0, data.getString("faceUrl"), new FaceDetectInfo(new FaceDotsInfo(dots.getInt("left"),
                            dots.getInt("top"), dots.getInt("width"), dots.getInt("height"), points), data.getString("faceUrl")));
                } catch (JSONException e) {
                    deliver(response.code(), "[detect]: " + e.getMessage(), null);
                }
            }
        });
    }

    private void deliver(final int code, final String message, final FaceDetectInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A non-null info is the only sign of success; the code is not looked at on that
                // path.
                if (info != null) {
                    handleSuccess(message, info);
                } else {
                    handleFailure(code, message);
                }
            }
        });
    }

    @Override
    public void onSuccess(String requestId, FaceDetectInfo data) {
        if (getCallback() != null) getCallback().onSuccess(requestId, data);
    }

    @Override
    public void onFail(int errorCode, String msg) {
        // Only the code reaches the callback; msg is not passed on.
        if (getCallback() != null) getCallback().onError(errorCode);
    }

    public final void release(Context context) {
        // call is null if prepareUpload never ran.
        if (call != null) call.cancel();
        cancel(context);
    }
}
