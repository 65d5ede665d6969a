/*
 * merge compresses the bitmap to JPEG at quality 90, Base64-encodes it without line breaks and
 * posts it with the template url as JSON. The call is registered with MergeRequestManager under
 * the context before it is enqueued, and removed again when either OkHttp callback fires. Replies
 * cross to the main thread through deliver: an HTTP answer of any status goes to onMergeResponse,
 * and a network failure goes to onMergeFailure unless the call was cancelled.
 */
package app.abtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.FaceMergeInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lib.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a face photo and a template url to the face-merge service; the reply reaches the callback
 * on the main thread.
 */
public final class FaceMergeService {
    static final String MERGE_URL = "http://api.example/face/merge";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FaceMergeService() {
    }

    public static void merge(final Context context, Bitmap bitmap, String templateUrl, final BaseCallback<FaceMergeInfo> callback) {
        // The whole JPEG stays in memory, and Base64 makes the body about four thirds of its size.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JSONObject body = new JSONObject();
        try {
            body.put("template_url", templateUrl);
            body.put("merge_base64", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        } catch (JSONException ignored) {
        }
        Request request = new Request.Builder().url(MERGE_URL)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        final Call call = ServerSetting.client().newCall(request);
        // Added before enqueue, so the call is in the manager before any callback can remove it.
        MergeRequestManager.getInstance().add(context, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                MergeRequestManager.getInstance().remove(context, c);
                // A cancelled call reports nothing, so the callback hears no failure after a
                // cancel.
                if (!c.isCanceled()) {
                    // Code -1 with the exception marks a network failure.
                    deliver(callback, new IUBtklh<FaceMergeInfo>(null, -1, e.getMessage(), e), false);
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                MergeRequestManager.getInstance().remove(context, c);
                String text = response.body() == null ? "" : response.body().string();
                FaceMergeInfo info = null;
                try {
                    JSONObject json = new JSONObject(text);
                    // The null fallbacks leave result or error_message null when absent;
                    // unparseable text leaves info null, which is still delivered.
                    info = new FaceMergeInfo(json.optString("result", null), json.optString("error_message", null));
                } catch (JSONException ignored) {
                }
                // Delivered as an answer whatever the HTTP code, so the callback has to check the
                // code and info itself.
                deliver(callback, new IUBtklh<>(info, response.code(), response.message(), null), true);
            }
        });
    }

    private static void deliver(final BaseCallback<FaceMergeInfo> callback, final IUBtklh<FaceMergeInfo> response,
                                final boolean answered) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // answered tells a reply from a network failure, not success from error.
                if (answered) {
                    callback.onMergeResponse(response);
                } else {
                    callback.onMergeFailure(response);
                }
            }
        });
    }
}
