/*
 * Runs the two requests of a photo upload. The first compresses a bitmap to JPEG and posts it with
 * a type query parameter; its reply parses to UploadPhotoResult. The second posts that type and
 * the image url as JSON to the AI service and parses an AiResp of UploadImgInfo. Each calls
 * onResponse only for code 200 with a parsable body and onFailure otherwise. cancel drops the
 * requests held for a context.
 */
package app.abtest;

import android.content.Context;
import android.graphics.Bitmap;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.PalmJson;
import com.module.horoscope.net.starparty.bean.UploadImgInfo;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import lib.ApiClient;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads a photo to the CDN (answer: its url), then hands that url to the AI service (answer: the
 * detection id).
 */
public final class ImageUploader {

    static final String PHOTO_URL = "https://upload.palm-service.example/upload/photo";
    static final String AI_URL = "https://ai.palm-service.example/ai/upload";

    private ImageUploader() {
    }

    public static void upload(Context context, String type, Bitmap bitmap, final PhotoUploadCallback callback) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 of 100. The whole JPEG is held in memory and sent as one body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        HttpUrl url = HttpUrl.get(PHOTO_URL).newBuilder().addQueryParameter("type", type).build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.get("image/jpeg"), jpeg.toByteArray())).build();
        ApiClient.enqueue(context, request, new ApiClient.Reply() {
            @Override
            public void onReply(int code, String body, IOException error) {
                try {
                    // Only an error-free 200 is parsed. A JSONException becomes the IOException
                    // handed to onFailure along with the HTTP code, so a failure can still carry
                    // code 200.
                    if (error == null && code == 200) {
                        UploadPhotoResult result = PalmJson.uploadPhotoResultOf(new JSONObject(body));
                        callback.onResponse(new IUBtklh<>(result, code, "ok", null));
                        return;
                    }
                } catch (JSONException e) {
                    error = new IOException(e);
                }
                callback.onFailure(new IUBtklh<UploadPhotoResult>(null, code, "upload failed", error));
            }
        });
    }

    public static void upload(Context context, String type, String imageUrl,
                              final AiUploadCallback<AiResp<UploadImgInfo>> callback) {
        JSONObject json = new JSONObject();
        try {
            // A JSONException here is rethrown unchecked, before any request is sent.
            json.put("type", type).put("url", imageUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Request request = new Request.Builder().url(AI_URL)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json.toString())).build();
        ApiClient.enqueue(context, request, new ApiClient.Reply() {
            @Override
            public void onReply(int code, String body, IOException error) {
                try {
                    if (error == null && code == 200) {
                        AiResp<UploadImgInfo> resp = PalmJson.aiRespOf(new JSONObject(body), PalmJson::uploadImgInfoOf);
                        // The message of the response wrapper comes from the parsed body.
                        callback.onResponse(new IUBtklh<>(resp, code, resp.getMsg(), null));
                        return;
                    }
                } catch (JSONException e) {
                    error = new IOException(e);
                }
                callback.onFailure(new IUBtklh<AiResp<UploadImgInfo>>(null, code, "upload failed", error));
            }
        });
    }

    /**
     * Goes through ApiClient's shared instance to cancel the requests it holds for this context.
     */
    public static void cancel(Context context) {
        ApiClient.getInstance().cancelRequests(context);
    }
}
