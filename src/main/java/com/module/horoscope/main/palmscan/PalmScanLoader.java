/*
 * Palm-specific detector built on AiImageDetector: prepareUpload fetches the image for a test id
 * through ImageFetcher with a HandAiCallback, a failure reaches the callback's onError, and a
 * successful HandAiInfo has its image URL preloaded through ImageLoader with a
 * PalmImageLoadCallback. Each stage is also reported through zkjaEeH.
 */
package com.module.horoscope.main.palmscan;

import app.abtest.AppContextHolder;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.os.SystemClock;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.main.AiImageDetector;
import com.module.horoscope.main.DetectCallback;
import com.module.horoscope.net.starparty.bean.HandAiInfo;

import app.abtest.ImageFetchCallback;
import app.abtest.ImageFetcher;
import app.abtest.ImageLoader;
import app.abtest.ImageRequest;
import kotlin.jvm.internal.Intrinsics;
import app.abtest.Result;

public final class PalmScanLoader extends AiImageDetector {

    static {
        // Runs once, when the class is first initialized.
        new PalmScanMarker((byte) 0);
    }

    public PalmScanLoader(String from) {
        super(from);
        // A null from throws here, after super(from) has already run.
        Intrinsics.checkNotNullParameter(from, "from");
    }

    protected static final String TAG = "AiDetector";

    @Override
    public final void onDetectStart() {
        super.onDetectStart();
        zkjaEeH.ppHbCzS();
    }

    @Override
    public final void onFail(int code, String testId) {
        // The test id is reported before the callback lookup, so the failure is logged even when
        // no callback is set.
        zkjaEeH.hESqptJ(testId);
        DetectCallback<HandAiInfo> listener = this.getCallback();
        if (listener != null) {
            listener.onError(code);
        }
    }

    @Override
    public final void prepareUpload(Context context, String id) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(id, "id");
        loadImage(context, id);
    }

    @Override
    public final void onSuccess(String id, Object result) {
        // The cast comes first, so a result of another type throws ClassCastException before any
        // logging.
        HandAiInfo handAiInfo = (HandAiInfo) result;
        Intrinsics.checkNotNullParameter(id, "id");
        AnalyticsLogger.logInfo(TAG, "scan success");
        zkjaEeH.hESqptJ("success");
        // A null result is still reported as "success" but skips the preload.
        if (handAiInfo != null) {
            AnalyticsLogger.w(TAG, "进行预加载" + handAiInfo.getImgUrl());
            // elapsedRealtime is monotonic and unaffected by wall-clock changes; the value goes to
            // PalmImageLoadCallback together with the info and id.
            long startTime = SystemClock.elapsedRealtime();
            ((ImageRequest) ImageLoader.load(handAiInfo.getImgUrl())
                    .with(AppContextHolder.getAppContext()))
                    .listener((Result)(new PalmImageLoadCallback(this, handAiInfo, startTime, id)));
        }
    }

    private void loadImage(Context context, String testId) {
        ImageFetcher.fetch(context, testId, (ImageFetchCallback) (new HandAiCallback(this, context, testId)));
    }

    /**
     * These static helpers let other code reach the callback and the private loadImage without an
     * instance method.
     */
    public static final DetectCallback listenerOf(PalmScanLoader loader) {
        return loader.getCallback();
    }

    public static final void loadImageFor(PalmScanLoader loader, Context context, String testId) {
        loader.loadImage(context, testId);
    }
}
