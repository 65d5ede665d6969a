/*
 * Runs a crop job handed to BackgroundTasks.execute by GalleryActivity. It decodes the chosen
 * media item into a bitmap, saves it through FileUtils as crop.jpg, and posts the saved file's
 * path to the activity's resultHandler, which ends the gallery with it.
 */
package com.module.horoscope.gallery.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.gallery.MediaBean;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.util.FileUtils;

final class CropTask implements Runnable {

    private GalleryActivity activity;
    private MediaBean bean;

    CropTask(GalleryActivity activity, MediaBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // The message carries only obj, never a what code, since ResultHandler treats every
        // message it gets as the crop result.
        Message message = new Message();
        Bitmap bmp = BitmapUtils.decodeBitmap(BitmapUtils.resolveSource(MainApp.getAppContext(), bean.uri, bean.path));
        if (bmp != null) {
            message.obj = FileUtils.saveBitmapToFile(MainApp.getAppContext(), bmp, "crop.jpg").getPath();
        } else {
            // A failed decode still posts a message, with a null obj, so the progress overlay is
            // cleared and the activity finishes with an empty path instead of waiting forever.
            message.obj = null;
        }
        activity.resultHandler.sendMessage(message);
    }
}
