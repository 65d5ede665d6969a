/*
 * Background job behind AiImageDetector.saveBitmapToFile. It writes the bitmap's bytes to a JPEG
 * named with a timestamp, compresses it with Luban, removes the uncompressed file when Luban wrote
 * a separate one, and hands the result to the callback. When debug logging is on, it logs the
 * sizes, paths and names of both files. An exception in any step skips the callback and posts a
 * PendingTask built from this task to the main thread.
 */
package com.module.horoscope.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.util.AssetUtils;
import com.module.horoscope.util.BitmapUtils;

import java.io.File;

import app.abtest.BackgroundTasks;
import app.abtest.PriceMapper;

import top.zibin.luban.Luban;

/**
 * 将位图保存为文件并用 Luban 压缩
 */
final class SaveAndCompressTask implements Runnable
{

    /**
     * 保存文件后的回调
     */
    final PriceMapper<? super File, kotlin.Unit> callback;
    private Context context;
    private Bitmap bitmap;

    SaveAndCompressTask(Context context, Bitmap bitmap,
                        PriceMapper<? super File, kotlin.Unit> callback)
    {
        this.context = context;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        try
        {
            File file = AssetUtils.saveFile(
                context, BitmapUtils.toByteArray(bitmap),
                "ai_detect" + System.currentTimeMillis() + ".jpg");

            // The size and path logging runs only when AnalyticsLogger.isDebug() returns true.
            if (AnalyticsLogger.isDebug())
            {
                AnalyticsLogger.logInfo("AiDetector",
                                "compressByLuban origin: "
                                    + file.length());
                AnalyticsLogger.w("AiDetector",
                                "压缩前absolutePath：" +
                                    file.getAbsolutePath());
                AnalyticsLogger.w("AiDetector",
                                "压缩前name：" + file.getName());
            }

            // get() compresses on the current thread and returns a list; only its first entry is
            // taken because exactly one file was loaded.
            File newFile = (File) Luban.with(context)
                                       .load(file)
                                       .get()
                                       .get(0);

            if (AnalyticsLogger.isDebug())
            {
                AnalyticsLogger.logInfo("AiDetector",
                                "compressByLuban new: "
                                    + newFile.length());
                AnalyticsLogger.w("AiDetector",
                                "压缩后absolutePath：" +
                                    newFile.getAbsolutePath());
                AnalyticsLogger.w("AiDetector",
                                "压缩后name：" + newFile.getName());
            }

            // Matching paths mean the returned file is the saved one, so deleting it would remove
            // the result; the original is deleted only when Luban produced a distinct file.
            if (!TextUtils.equals(newFile.getAbsolutePath(), file.getAbsolutePath()))
            {
                AnalyticsLogger.w("AiDetector",
                                "压缩成功，删除源文件：" + file.getAbsolutePath());
                file.delete();
            }
            else
            {
                AnalyticsLogger.w("AiDetector",
                                "路径一致，压缩忽略");
            }

            // The callback runs on whatever thread executes this task; it is not posted to the
            // main thread, unlike the failure path.
            if (callback != null)
            {
                callback.invoke(newFile);
            }
        }
        catch (Exception e)
        {
            // 子线程文件操作异常
            BackgroundTasks.postToMain(new PendingTask(this));
        }
    }
}
