/*
 * Handles the first upload, the bitmap sent through ImageUploader. A missing body fails with code
 * -1. Otherwise the URL is stored on the detector and either given directly to prepareUpload for
 * type "face" or uploaded again with an UploadAiCallback. onFailure passes the response code and
 * error message to handleFailure.
 */
package com.module.horoscope.main;

import android.content.Context;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.UploadPhotoResult;

import app.abtest.ImageUploader;
import app.abtest.PhotoUploadCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * 上传至CDN 回调
 */
public final class UploadPhotoCallback extends PhotoUploadCallback
{
    
    /**
     * Shared with UploadAiCallback, which reaches the detector and the context through these
     * package fields.
     */
    final AiImageDetector detector;
    private String type;
    final Context context;
    
    UploadPhotoCallback(
        AiImageDetector detector,
        String type,
        Context context)
    {
        this.detector = detector;
        this.type = type;
        this.context = context;
    }
    
    @Override
    public final void onResponse(
        IUBtklh<UploadPhotoResult> response)
    {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.onResponse(response);

        UploadPhotoResult body = response.BrTPDEK();

        if (body == null)
        {
            detector.handleFailure(-1,
                                   "[uploadPhoto]: body null");
            return;
        }
        // Stored before the branch so later steps and subclasses can read it through
        // getUploadImgUrl, which throws if the body held a null URL.
        detector.uploadImgUrl = body.getUrl();
        AnalyticsLogger.logInfo("AiDetector",
                        "[uploadPhoto] url:"
                            + detector.getUploadImgUrl());
        // The "face" comparison is exact and case-sensitive; any other type, including an empty
        // one, takes the second upload.
        if (Intrinsics.areEqual((Object) type, (Object) "face"))
        {
            detector.prepareUpload(context, detector.getUploadImgUrl());
            return;
        }
        
        ImageUploader.upload(context, type,
            detector.getUploadImgUrl(),
                             new UploadAiCallback(this));
    }

    @Override
    public final void onFailure(IUBtklh<UploadPhotoResult> response)
    {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.onFailure(response);

        detector.handleFailure(response.MMqIfDd(),
                               "[uploadPhoto]:"
                                   + response.wOoSAXN().getMessage());
    }

}
