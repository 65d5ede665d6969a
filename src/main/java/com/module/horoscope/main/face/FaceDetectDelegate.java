/*
 * Face detection page. It takes the thumbnail from the shared FaceBitmapCache, runs the scan
 * animation, and sends the picture to a FaceDetector. onCreate reads switchType first, initWidgets
 * binds the views, and initData then either starts detection or closes the page when there is no
 * thumbnail. The status string is shared with FaceDetectListener, which writes it, and onVisible
 * and exitDetection branch on it.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ScanStateCallback;
import com.module.horoscope.widget.ScanLayout;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import app.abtest.FaceDetector;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class FaceDetectDelegate extends CoreDelegate implements ScanStateCallback, CompletionCallback {

    private static final String TAG = "FaceDetectDelegate";
    private ToolbarLayout toolbar;
    ScanLayout scanLayout;
    private String detectType;
    /**
     * Starts as "detecting". showNetworkError sets it to "internet", and FaceDetectListener sets
     * it to "detection fail" or "success".
     */
    String status = "detecting";
    String switchType = null;
    FaceDetector detector;
    PageTimer tracker = null;
    FaceBitmapCache bitmapHolder = null;

    /**
     * The value is stored under "SWITCH_TYPE", which onCreate reads back. A null switchType gives
     * the same result as any value other than "OLD_SWITCH".
     */
    public static FaceDetectDelegate newInstance(String switchType) {
        Bundle bundle = new Bundle();
        bundle.putString("SWITCH_TYPE", switchType);
        FaceDetectDelegate delegate = new FaceDetectDelegate();
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            switchType = bundle.getString("SWITCH_TYPE");
        }
    }

    @Override
    public final Object getLayoutResId() {
        return R.layout.b6;
    }

    @Override
    public final void initWidgets(View rootView) {
        toolbar = rootView.findViewById(R.id.face_detect_toolbar);
        scanLayout = rootView.findViewById(R.id.scan_layout);
        // Only "OLD_SWITCH" picks title pw; every other value, null included, gives pn.
        toolbar.setTitle(TextUtils.equals(switchType, "OLD_SWITCH") ? R.string.pw : R.string.pn);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View rootView) {
        bitmapHolder = ResultHolder.instance;
        toolbar.setOnBackClickListener(this);
        // The timer is created only once, so running initData again keeps the same tracker.
        if (tracker == null) {
            tracker = zkjaEeH.OBvUfqP("face detection");
        }
        // With no thumbnail the page shows toast dv and closes without starting detection. The
        // operation listener below is still set in both branches.
        if (bitmapHolder.getThumbnailBitmap() == null) {
            SyncConfig.showToast(AppContextHolder.getContext(), R.string.dv);
            finishPage();
        } else {
            startDetection();
        }
        scanLayout.setOperationListener(this);
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Only the exact status "face template" chooses UyuJFEo. Every other status, including the
        // starting "detecting", goes to jglaTbm.
        if (TextUtils.equals(status, "face template")) {
            zkjaEeH.UyuJFEo();
        } else {
            zkjaEeH.jglaTbm();
        }
        scanLayout.startOuterAnim();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // Needs initData to have created tracker before the page becomes invisible.
        tracker.pause();
        scanLayout.cancelOuterAnim();
    }

    private void startDetection() {
        tracker.start();
        scanLayout.startScanning(bitmapHolder.getThumbnailBitmap());
        // Any earlier detector is released before it is replaced, so a restart through onSuccess
        // leaves only one detector alive.
        if (detector != null) {
            detector.release(getHostContext());
        }
        detector = createDetector();
        // The DetectEventForwarder is attached only when the network is available. Without network
        // the scan is not stopped here and the page shows the network error.
        if (com.amazon.utils.NetUtils.isNetworkAvailable(getHostContext())) {
            scanLayout.setFaceScanViewListener(new DetectEventForwarder(this));
            scanLayout.stopScanning();
        } else {
            showNetworkError();
        }
    }

    private FaceDetector createDetector() {
        FaceDetector detector = new FaceDetector(resolveDetectType());
        detector.setCallback(new FaceDetectListener(this));
        return detector;
    }

    /**
     * Besides returning the type, this stores it in detectType: "age" for "OLD_SWITCH", otherwise
     * "gender".
     */
    private String resolveDetectType() {
        if (TextUtils.equals(switchType, "OLD_SWITCH")) {
            detectType = "age";
        } else {
            detectType = "gender";
        }
        return detectType;
    }

    private void showNetworkError() {
        status = "internet";
        zkjaEeH.dMbinPi(status);
        scanLayout.showNetError();
    }

    @Override
    public final boolean onBackPressed() {
        exitDetection();
        return true;
    }

    private void exitDetection() {
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "当前状态mFaceDetectStatus：" + status);
        if (TextUtils.equals(status, "face template")) {
            zkjaEeH.eGmyjDi();
        } else {
            zkjaEeH.qCVAaCw(status);
        }
        // Clears the shared cache before closing, so a later initData finds no thumbnail unless
        // setBitmap runs again.
        bitmapHolder.clear();
        finishPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.stop();
        scanLayout.cancelOuterAnim();
        if (detector != null) {
            detector.release(getHostContext());
        }
    }

    @Override
    public final void onFail() {
        zkjaEeH.UaYDLRM("detection fail");
        setResult(0, new Bundle());
        finishPage();
    }

    @Override
    public final void onDetecting() {
        startActivity(new Intent(Settings.ACTION_SETTINGS));
    }

    @Override
    public final void onSuccess() {
        zkjaEeH.UaYDLRM("internet");
        startDetection();
    }

    @Override
    public final void onComplete() {
        exitDetection();
    }

    /**
     * Needs bitmapHolder from initData and detector from startDetection; called earlier, either
     * field is null and the call fails.
     */
    static void startFaceDetect(FaceDetectDelegate delegate) {
        delegate.detector.detect(delegate.getHostContext(), "face", delegate.bitmapHolder.getThumbnailBitmap());
    }
}
