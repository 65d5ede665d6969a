/*
 * Handles each hand-check response and drives polling. While the job is unfinished, it posts a
 * CheckHandRunnable that re-sends the request after 2000 ms, reusing this callback's three fields.
 * A finished job goes to handleSuccess. A null body, an error on an unfinished job, or a transport
 * failure goes to handleFailure.
 */
package com.module.horoscope.main.palmscan;

import android.content.Context;
import android.os.Handler;

import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import app.abtest.AbstractCallback;

public final class HandAiCallback extends AbstractCallback<AiResp<HandAiInfo>> {

    final PalmScanLoader listener;
    final Context context;
    final String sourceTag;

    HandAiCallback(PalmScanLoader listener, Context context, String sourceTag) {
        this.listener = listener;
        this.context = context;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onSuccess(com.amazon.utils.IUBtklh<AiResp<HandAiInfo>> response) {
        super.onSuccess(response);
        AiResp<HandAiInfo> resp = response.BrTPDEK();
        // A null body is reported through handleFailure with the response code.
        if (resp == null) {
            listener.handleFailure(response.MMqIfDd(), "[checkHandResult]:empty body");
            return;
        } else if (!resp.isOk() && !resp.isProcessOver()) {
            listener.handleFailure(resp.getCode(), "[checkHandResult]:" + resp.getMsg());
            return;
        }
        if (!resp.isProcessOver()) {
            // 处理中
            new Handler().postDelayed(new CheckHandRunnable(this), 2000);
        } else {
            listener.handleSuccess(sourceTag, resp.getData());
        }
    }

    @Override
    public final void onFailure(com.amazon.utils.IUBtklh<AiResp<HandAiInfo>> response) {
        super.onFailure(response);
        listener.handleFailure(response.MMqIfDd(), "[checkHandResult]:" + response.wOoSAXN().getMessage());
    }
}
