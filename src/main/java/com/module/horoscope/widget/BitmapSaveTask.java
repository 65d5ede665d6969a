/*
 * Runnable that passes the host layout's activity, a bitmap and a target path to
 * AssetUtils.saveBitmap, so the save runs whenever and on whichever thread the task is run.
 */
package com.module.horoscope.widget;

import android.graphics.Bitmap;

import com.module.horoscope.util.AssetUtils;

/**
 * 图片保存任务
 */
final class BitmapSaveTask implements Runnable {

    private TimeMachineResultLayout hostLayout;
    private Bitmap bitmap;
    private String filePath;

    BitmapSaveTask(TimeMachineResultLayout layout, Bitmap bitmap, String filePath) {
        this.hostLayout = layout;
        this.bitmap = bitmap;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        AssetUtils.saveBitmap(hostLayout.activity, bitmap, filePath);
    }
}
