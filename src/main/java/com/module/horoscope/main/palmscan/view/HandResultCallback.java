/*
 * Handles the request for the palm result. When the request starts, it tracks a stats event. On
 * success it saves the result, plays the layout's success animation and hands the result to a
 * display task 1.5 seconds later. On failure it logs and tracks the error message and, if the
 * layout has a resulting delegate, shows a confirm dialog whose listener is built from this
 * callback.
 */
package com.module.horoscope.main.palmscan.view;

import android.os.Handler;

import com.module.horoscope.net.starparty.bean.HandResultInfo;
import com.module.horoscope.util.AppUtils;

import app.abtest.HttpRequest;
import app.abtest.QueueManager;
import app.abtest.RequestCallback;

final class HandResultCallback extends RequestCallback<HandResultInfo> {

    private AppUtils statsCallback;
    final HandLayout layout;

    HandResultCallback(HandLayout layout, AppUtils statsCallback) {
        this.layout = layout;
        this.statsCallback = statsCallback;
    }

    @Override
    public final void onRequestStart(HttpRequest<HandResultInfo, ? extends HttpRequest> request) {
        super.onRequestStart(request);
        statsCallback.trackEvent("result_get_req");
    }

    @Override
    public final void onResultSuccess(com.amazon.utils.IUBtklh<HandResultInfo> response) {
        super.onResultSuccess(response);
        HandResultInfo resultInfo = response.BrTPDEK();
        // A success response with no body stops here, so no success event is tracked, nothing is
        // saved and no animation plays.
        if (resultInfo == null) {
            return;
        }
        statsCallback.trackSuccess("result_get_success");
        QueueManager.getInstance().saveHeartLine(resultInfo);
        com.amazon.utils.AnalyticsLogger.logInfo("HandTagLayout", "[getHandResult]:" + resultInfo.toString());
        layout.showSuccessAnim();
        // new Handler() uses the calling thread's looper and throws if that thread has none; the
        // task runs 1500 ms later.
        new Handler().postDelayed(new HandResultDisplayTask(this, resultInfo), 1500);
    }

    @Override
    public final void onResultFailure(com.amazon.utils.IUBtklh<HandResultInfo> response) {
        super.onResultFailure(response);
        String message = response.wOoSAXN().getMessage();
        // String.valueOf turns a null message into the text "null" for the log line.
        com.amazon.utils.AnalyticsLogger.logInfo("HandTagLayout", "[getHandResult]:".concat(String.valueOf(message)));
        statsCallback.trackFailure("result_get_fail", message);
        // Without a delegate the failure is only logged and tracked, and no dialog appears.
        if (layout.resultingDelegate != null) {
            layout.resultingDelegate.showConfirmDialog(new HandResultDialogListener(this));
        }
    }
}
