/*
 * Handles the face merge response for its FaceMergeRequest and ends in one of three outcomes. A
 * null body only calls the listener's onError. An empty error_message counts as success. Anything
 * else counts as failure. The owner's listener is optional and is checked for null before each
 * call.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.text.TextUtils;

import com.module.horoscope.net.starparty.bean.FaceMergeInfo;

import app.abtest.BaseCallback;

final class FaceMergeCallback extends BaseCallback<FaceMergeInfo> {
    private FaceMergeRequest owner;

    FaceMergeCallback(FaceMergeRequest owner) {
        this.owner = owner;
    }

    @Override
    public final void onMergeResponse(com.amazon.utils.IUBtklh<FaceMergeInfo> response) {
        super.onMergeResponse(response);
        FaceMergeInfo body = response.BrTPDEK();
        // This early return skips onMergeSuccess, onMergeFail and every zkjaEeH call, unlike the
        // other two paths.
        if (body == null) {
            if (owner.listener != null) {
                owner.listener.onError("response body is null");
            }
            return;
        }
        String error_message = body.getError_message();
        // TextUtils.isEmpty is true for both null and "", so a body without an error message is
        // treated as success.
        if (TextUtils.isEmpty(error_message)) {
            com.amazon.utils.AnalyticsLogger.logInfo(FaceMergeRequest.TAG, "Merge：success");
            FaceMergeRequest.onMergeSuccess(owner, "Merge：success");
            zkjaEeH.EdzjJyp();
            if (owner.listener != null) {
                // On success the listener gets body.getResult() through onStatusChanged, not a
                // message string.
                owner.listener.onStatusChanged(body.getResult());
            }
        } else {
            // For example, an error_message of "x" becomes "merge response success,but has
            // error：x", and that text goes to both onMergeFail and the listener.
            String msg = "merge response success,but has error：" + error_message;
            com.amazon.utils.AnalyticsLogger.logInfo(FaceMergeRequest.TAG, "merge error：" + error_message);
            FaceMergeRequest.onMergeFail(owner, msg);
            // The raw error_message is stored under "merge_error" before EdzjJyp runs.
            zkjaEeH.VPkSVxZ().put("merge_error", error_message);
            zkjaEeH.EdzjJyp();
            if (owner.listener != null) {
                owner.listener.onError(msg);
            }
        }
    }

    @Override
    public final void onMergeFailure(com.amazon.utils.IUBtklh<FaceMergeInfo> response) {
        super.onMergeFailure(response);
        com.amazon.utils.AnalyticsLogger.logInfo(FaceMergeRequest.TAG, "Merge：onFailure");
        // The message comes from the object that response.wOoSAXN() returns, and is added after
        // the fixed prefix.
        String error = "merge request onFailure, Exception：" + response.wOoSAXN().getMessage();
        FaceMergeRequest.onMergeFail(owner, error);
        zkjaEeH.VPkSVxZ().put("failure", error);
        zkjaEeH.EdzjJyp();
        if (owner.listener != null) {
            owner.listener.onError(error);
        }
    }
}
