/*
 * Sends a bitmap to FaceMergeService to merge with a template's URL, and logs the request and its
 * outcome. A listener must be set with setMergeRequestListener before requestMerge is called.
 * release cancels pending requests for the context and drops the listener. The static
 * onMergeSuccess and onMergeFail take the request as an argument and log outcome events, choosing
 * a different zkjaEeH call when productType is "baby".
 */
package com.module.horoscope.main.face;

import android.content.Context;
import android.graphics.Bitmap;

import com.module.horoscope.util.AppUtils;
import com.module.horoscope.util.BitmapUtils;

import app.abtest.FaceMergeService;
import app.abtest.MergeRequestManager;

public class FaceMergeRequest {
    private Context context;
    String productType;
    AppUtils eventLogger;

    FaceStatusListener listener = null;

    static final String TAG = "YscCMZM";

    public FaceMergeRequest(Context context, String str) {
        this.context = context;
        this.productType = str;
        eventLogger = new AppUtils(str);
    }

    public final FaceMergeRequest setMergeRequestListener(FaceStatusListener l) {
        this.listener = l;
        return this;
    }

    public final void requestMerge(Bitmap bitmap, TemplateData templateData) {
        if (listener == null)
            throw new NullPointerException("必须设置MergeRequestListener");
        // A null bitmap returns here, after the listener check, so the listener is never told that
        // the request was skipped.
        if (bitmap == null)
            return;
        String url = templateData.getUrl();
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "开始请求Merge");
        android.arch.lifecycle.zkjaEeH.VPkSVxZ()
                .put("m_file_size", BitmapUtils.getBitmapSize(bitmap));
        listener.onCameraReady();
        if (productType.equals("baby")) {
            android.arch.lifecycle.zkjaEeH.hESqptJ();
        } else {
            android.arch.lifecycle.zkjaEeH.kWUgouZ();
        }
        eventLogger.logEvent("img_proc_req");
        FaceMergeService.merge(context, bitmap, url, new FaceMergeCallback(this));
    }

    /**
     * After release the listener is null, so a later requestMerge throws until a new listener is
     * set.
     */
    public final void release() {
        MergeRequestManager.getInstance().cancel(context);
        listener = null;
    }

    static void onMergeSuccess(FaceMergeRequest request, String message) {
        if (request.productType.equals("baby")) {
            android.arch.lifecycle.zkjaEeH.pygTlxY(message);
        } else {
            android.arch.lifecycle.zkjaEeH.lMieYdF(message);
        }
        request.eventLogger.logSuccess("img_proc_success");
    }

    /**
     * Makes the same product-type call as onMergeSuccess, but logs the failure event together with
     * the message.
     */
    static void onMergeFail(FaceMergeRequest request, String message) {
        if (request.productType.equals("baby")) {
            android.arch.lifecycle.zkjaEeH.pygTlxY(message);
        } else {
            android.arch.lifecycle.zkjaEeH.lMieYdF(message);
        }
        request.eventLogger.logFailure("img_proc_fail", message);
    }
}
