/*
 * Handles the response of the second upload, which sends the CDN URL for non-face types. A missing
 * body, a body whose isOk is false, missing data, or a call to onFailure each end in the
 * detector's handleFailure with an "[uploadImg2AI]" message. On success, the id from the data goes
 * to prepareUpload together with the context saved in UploadPhotoCallback.
 */
package com.module.horoscope.main;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.AiResp;
import com.module.horoscope.net.starparty.bean.UploadImgInfo;

import app.abtest.AiUploadCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * 上传至AI
 */
public final class UploadAiCallback extends AiUploadCallback<AiResp<UploadImgInfo>>
{
    
    /**
     * Gives access to the detector and the context captured for the first upload step.
     */
    private UploadPhotoCallback uploadCallback;
    
    UploadAiCallback(UploadPhotoCallback callback)
    {
        this.uploadCallback = callback;
    }
    
    @Override
    public final void onResponse(IUBtklh<AiResp<UploadImgInfo>> response)
    {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.onResponse(response);
        AiResp<UploadImgInfo> resp = response.BrTPDEK();
        // A null body is reported through handleFailure with the response code.
        if (resp == null)
        {
            uploadCallback.detector.handleFailure(response.MMqIfDd(),
                                                  "[uploadImg2AI]:empty body");
            return;
        }
        if (!resp.isOk())
        {
            // The server's own code and message are passed on, so onFail sees them unchanged apart
            // from the prefix.
            uploadCallback.detector.handleFailure(resp.getCode(),
                                                  "[uploadImg2AI]:" + resp.getMsg());
            return;
        }
        
        UploadImgInfo data = resp.getData();
        // Null data is reported through handleFailure with the code from the body.
        if (data == null)
        {
            uploadCallback.detector.handleFailure(resp.getCode(),
                                                  "[uploadImg2AI]:empty data");
            return;
        }
        String id = data.component1();
        AnalyticsLogger.logInfo("AiDetector",
                        "[uploadImg2AI] id:" + id);
        // Here prepareUpload receives the AI id rather than a CDN URL, as the parameter note on
        // prepareUpload describes for non-face types.
        this.uploadCallback.detector.prepareUpload(uploadCallback.context, id);
    }
    
    @Override
    public final void onFailure(IUBtklh<AiResp<UploadImgInfo>> response)
    {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.onFailure(response);
        uploadCallback.detector.handleFailure(response.MMqIfDd(),
                                              "[uploadImg2AI]:" + response.wOoSAXN().getMessage());
    }
    
}
