/*
 * Runs an image check as a chain of asynchronous steps. detect marks loading and uploads the
 * bitmap through ImageUploader with an UploadPhotoCallback. That callback stores the returned URL
 * in uploadImgUrl and, for type "face", hands it straight to prepareUpload; for any other type it
 * uploads the URL again, and UploadAiCallback passes the returned id to prepareUpload. Every
 * failure along the chain ends in handleFailure, which clears loading, logs, calls onFail and
 * sends a failure event. Subclasses finish the work in prepareUpload and report through
 * handleSuccess, while setCallback, getCallback and cancel manage the DetectCallback they may
 * notify.
 */
package com.module.horoscope.main;

import app.abtest.AppContextHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.util.AppUtils;

import java.io.File;

import app.abtest.BackgroundTasks;
import app.abtest.ImageUploader;
import app.abtest.PriceMapper;
import kotlin.jvm.internal.Intrinsics;

/**
 * ai头像图片检测
 *
 * @param <T> onSuccess回调数据类型
 *            <p>
 *            Client上传照片-->Service转存至CDN-->返回CDN URL-->Client上传AI接口
 */
public abstract class AiImageDetector<T>
{
    
    public static final ConstantsHolder Companion = new ConstantsHolder((byte) 0);
    
    /**
     * Also handed to the AppUtils tracker built in the constructor, after the non-null check.
     */
    private final String source; //上报接口来源
    private AppUtils eventTracker;
    /**
     * Set true by onDetectStart and cleared by either handleFailure or handleSuccess.
     */
    private boolean loading;
    private DetectCallback<T> callback;
    /**
     * Written by UploadPhotoCallback after the first upload and read through getUploadImgUrl,
     * which throws while it is still null.
     */
    public String uploadImgUrl;
    
    public AiImageDetector(String source)
    {
        Intrinsics.checkParameterIsNotNull(source, "from");
        this.source = source;
        eventTracker = new AppUtils(this.source);
    }

    /**
     *
     * @return 用户上传的原图CDN
     */
    public final String getUploadImgUrl()
    {
        String str = uploadImgUrl;
        // A null URL throws Kotlin's UninitializedPropertyAccessException with the field name.
        if (str == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("uploadImgUrl");
        }
        return str;
    }
    
    protected final DetectCallback<T> getCallback()
    {
        return callback;
    }
    
    /**
     * 触发检测
     *
     * @param context context
     * @param type    type
     * @param bitmap  头像位图
     */
    public final void detect(Context context, String type, Bitmap bitmap)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(type, "type");
        // A null bitmap returns before onDetectStart, so there is no loading flag, no request
        // event and no upload, and no callback ever fires.
        if (bitmap == null)
        {
            return;
        }
        onDetectStart();
        // The callback carries this detector, the type and the context so later steps can reach
        // prepareUpload and handleFailure.
        ImageUploader.upload(context, type, bitmap, new UploadPhotoCallback(this, type, context));
    }
    
    /**
     * 将图片转file 并压缩
     */
    public static final void saveBitmapToFile(
        Context context,
        Bitmap bitmap,
        PriceMapper<? super File, kotlin.Unit> callback)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
        
        // Saving and Luban compression happen inside the posted task; the callback receives the
        // compressed file from there, not before this method returns.
        BackgroundTasks.executeInBackground(new SaveAndCompressTask(context, bitmap, callback));
    }
    
    /**
     * 置空回调并取消上传
     */
    public final void cancel(Context context)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The field is cleared before the uploader call, so a subclass reading getCallback
        // afterwards gets null.
        callback = null;
        ImageUploader.cancel(context);
    }
    
    /**
     * 设置回调
     */
    public final void setCallback(DetectCallback<T> cb)
    {
        callback = cb;
    }
    
    /**
     *
     * @param code    code
     * @param message 错误信息
     */
    public final void handleFailure(int code, String message)
    {
        // Loading is cleared before onFail runs so the subclass sees the finished state; the same
        // message is logged and sent with the failure event.
        this.loading = false;
        AnalyticsLogger.logInfo("AiDetector", message);
        onFail(code, message);
        eventTracker.trackEvent("ai_detect_fail", message);
        //调试模式下显示详细错误
        if (AnalyticsLogger.isDebug())
        {
            Toast.makeText(AppContextHolder.getAppContext(), message, Toast.LENGTH_LONG).show();
        }
    }
    
    public final void handleSuccess(String requestId, T data)
    {
        Intrinsics.checkParameterIsNotNull(requestId, "id");
        // Same order as handleFailure: clear loading, then call the subclass hook, then send the
        // success event.
        this.loading = false;
        onSuccess(requestId, data);
        eventTracker.trackEvent("ai_detect_success");
    }
    
    public void onDetectStart()
    {
        // An override that skips super leaves loading false and sends no request event.
        this.loading = true;
        eventTracker.trackRequest("ai_detect_req");
    }
    
    /**
     * 上传完成后的回调
     *
     * @param context context
     * @param cdnUrl  face 类型为 CDN 地址，其它类型为 AI 接口返回的 id
     */
    public abstract void prepareUpload(Context context, String cdnUrl);
    
    /**
     * 成功回调
     *
     * @param requestId 检测 id
     * @param data      数据
     */
    public abstract void onSuccess(String requestId, T data);
    
    /**
     * 失败回调
     *
     * @param msg 错误信息
     */
    public abstract void onFail(int errorCode, String msg);
    
}
