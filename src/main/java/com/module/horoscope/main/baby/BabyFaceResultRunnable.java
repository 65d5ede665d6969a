/*
 * Runs on the UI thread after a merge result arrives. It decodes the Base64 image, loads it
 * through the image loader with an ImageTransformation into a square BabyFaceBitmapCallback
 * target, and then shows the rate dialog with back press disabled, but only when the result-flow
 * config enables the dialog.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;
import android.util.Base64;

import com.module.horoscope.app.MainApp;

import app.abtest.ImageLoader;
import app.abtest.ImageTransformation;
import app.abtest.ResultFlowConfig;

import palm.horoscope.tarot.reading.R;

final class BabyFaceResultRunnable implements Runnable {
    private String encodedImage;
    final BabyFaceCallback callback;


    BabyFaceResultRunnable(BabyFaceCallback callback, String encodedImage) {
        this.callback = callback;
        this.encodedImage = encodedImage;
    }

    @Override
    public final void run() {
        // The side length is the dp_153 dimension minus two dp_12 margins, truncated to whole
        // pixels; the same value sizes both the bitmap callback and the load target.
        int dimension = (int)(
                this.callback.delegate.getResources().getDimension(R.dimen.dp_153) -
                        2 * this.callback.delegate.getResources().getDimension(R.dimen.dp_12));
        // Flag 0 is Base64.DEFAULT; a malformed string makes decode throw IllegalArgumentException
        // on the UI thread.
        byte[] dataOfOldImage = Base64.decode(this.encodedImage, 0);
        ImageLoader.forContext(MainApp.getAppContext())
                .MMqIfDd(dataOfOldImage)
                .wJmWFKt()
                .MMqIfDd(new com.bumptech.glide.load.resource.bitmap.wOoSAXN[]{new ImageTransformation(MainApp.getAppContext())})
                .MMqIfDd(new BabyFaceBitmapCallback(this, dimension))
                .twxjNVS(dimension, dimension);
        if (ResultFlowConfig.getInstance().isDialogEnabled()) {
            this.callback.dialog.setBackPressEnabled(false).show();
            zkjaEeH.LrKqGtc("baby", 1);
        }
    }
}
