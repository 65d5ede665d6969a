/*
 * Handles a finished bitmap load for a hand image. It saves the bitmap as hand.jpg and passes the
 * time since the load began under "cache_hand_image". It then tells the owner's detect listener
 * that detection of the given type succeeded, handing over the stored hand info.
 */
package com.module.horoscope.main.palmscan;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.amazon.utils.IUBtklh;
import com.module.horoscope.main.DetectCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;
import com.module.horoscope.util.AssetUtils;

import app.abtest.BitmapDecoder;

public final class PalmImageLoadCallback extends BitmapDecoder {

    private PalmScanLoader owner;
    private HandAiInfo info;
    private long startTime;
    private String type;

    PalmImageLoadCallback(PalmScanLoader owner, HandAiInfo info, long startTime, String type) {
        this.owner = owner;
        this.info = info;
        this.startTime = startTime;
        this.type = type;
    }

    @Override
    public final void onBitmapLoaded(IUBtklh<Bitmap> resource) {
        final Bitmap bitmap = resource != null ? resource.BrTPDEK() : null;
        // A missing resource or bitmap ends here silently, and the listener is not notified.
        if (bitmap == null) {
            return;
        }
        com.amazon.utils.AnalyticsLogger.w("AiDetector", "预加载完成" + info.getImgUrl());
        AssetUtils.saveBitmap(bitmap, "hand.jpg");
        // startTime must come from SystemClock.elapsedRealtime for this difference to be a
        // duration in milliseconds.
        android.arch.lifecycle.zkjaEeH.MMqIfDd("cache_hand_image", (SystemClock
                .elapsedRealtime() - startTime));
        DetectCallback gtc = PalmScanLoader.listenerOf(owner);
        if (gtc != null) {
            gtc.onSuccess(type, info);
        }
    }
}
