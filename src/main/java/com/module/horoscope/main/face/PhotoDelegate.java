/*
 * Camera and gallery screen that fills the shared face bitmap cache and then hands off to face
 * detection. A switch type from the arguments picks the toolbar title and the tag passed on back.
 * The same switch type is forwarded to FaceDetectDelegate, ChooseEthnicityDelegate and
 * TimeMachineDelegate. The fragment registers on the EventBus in onCreate and unregisters in
 * onDestroy. A gallery path arriving as a String event is decoded into ResultHolder.instance
 * before detection starts. Back press and onComplete both clear the cache and pop the screen.
 */
package com.module.horoscope.main.face;

import android.graphics.Bitmap;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.OperateLayout;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.AbTestManager;
import app.abtest.PalmViewTracker;
import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class PhotoDelegate extends CoreDelegate implements CompletionCallback {
    String switchType = null;
    private CameraLayout cameraLayout;
    private OperateLayout operateLayout;
    /**
     * Becomes the same object as ResultHolder.instance once initViews runs; it is null before
     * that, so onGalleryResult and handleBack depend on initViews having run.
     */
    FaceBitmapCache imageResult = null;
    private ToolbarLayout toolbar;
    /**
     * Created once in initViews and kept across view rebuilds; the visibility and destroy
     * callbacks expect it to exist.
     */
    private PageTimer analyticsSession = null;

    @Override
    public final Object getLayoutId() {
        return R.layout.by;
    }

    /**
     * The switch type is stored under SWITCH_TYPE and read back in onCreate.
     */
    public static PhotoDelegate newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("SWITCH_TYPE", str);
        PhotoDelegate fragment = new PhotoDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arg = getArguments();
        if (arg != null) {
            switchType = arg.getString("SWITCH_TYPE");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public final void findViews(View view) {
        toolbar = view.findViewById(R.id.photo_toolbar);
        cameraLayout = view.findViewById(R.id.camera_layout);
        operateLayout = view.findViewById(R.id.operate_layout);
        // Any switch type other than OLD_SWITCH, null included, gets the R.string.pn title.
        toolbar.setTitle(TextUtils.equals(switchType, "OLD_SWITCH") ? R.string.pw : R.string.pn);
    }

    @Override
    public final void initViews(@Nullable Bundle bundle, View view) {
        AbTestManager.getInstance().refresh();
        imageResult = ResultHolder.instance;
        toolbar.setOnBackClickListener(this);
        cameraLayout.setOnCameraLayoutListener(new PhotoCameraListener(this));
        cameraLayout.activity = getHostActivity();
        cameraLayout.setOperateLayout(operateLayout).initialize();
        if (analyticsSession == null) analyticsSession = android.arch.lifecycle.zkjaEeH.OBvUfqP("face camera");
    }

    /**
     * Request code 2201 ties this launch to the check in onFragmentResult.
     */
    final void openFaceDetect() {
        startDelegateForResult(FaceDetectDelegate.newInstance(switchType), 2201);
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A face was found: subscribers choose the ethnicity first, others meet the unlock page.
        if (requestCode == 2201 && resultCode == Activity.RESULT_OK) {
            start(PalmViewTracker.getInstance().isSubscribed()
                    ? ChooseEthnicityDelegate.newInstance(switchType) : TimeMachineDelegate.newInstance(switchType));
        }
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        operateLayout.startAnimation();
        analyticsSession.resume();
        cameraLayout.pausePermission();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        operateLayout.stopAnimation();
        analyticsSession.pause();
        cameraLayout.closeCamera();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (analyticsSession.getStartTime() != 0) analyticsSession.finish();
        EventBus.getDefault().unregister(this);
        operateLayout.stopAnimation();
        cameraLayout.destroyCamera();
    }

    /* ============================= [ EVENT HANDLERS  ] ============================================= */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryResult(String str) {
        com.amazon.utils.AnalyticsLogger.logInfo("拍照", "从相册页面返回结果");
        // A null or empty path, or a file that fails to decode, falls through to the toast; only a
        // decoded bitmap is cached and leads on to detection.
        if (!TextUtils.isEmpty(str)) {
            Bitmap loadPicBitmap = BitmapUtils.decodeFile(new File(str));
            if (loadPicBitmap != null) {
                // Replaces whatever the shared cache held; TimeMachineDelegate later reads this
                // cache through getOriginalBitmap.
                imageResult.setBitmap(loadPicBitmap);
                openFaceDetect();
                return;
            }
        }
        SyncConfig.showToast(AppContextHolder.getContext(), R.string.n6);
    }

    @Override
    public final boolean onBackPressed() {
        handleBack();
        // Returning true reports the back press as consumed.
        return true;
    }

    /**
     * Used by both back press and onComplete: it clears the cached bitmap, pops this fragment,
     * then passes "face" for OLD_SWITCH or "gender" for any other type to zkjaEeH.MMqIfDd.
     */
    private void handleBack() {
        android.arch.lifecycle.zkjaEeH.qCVAaCw();
        imageResult.clear();
        pop();
        if (TextUtils.equals(switchType, "OLD_SWITCH")) {
            android.arch.lifecycle.zkjaEeH.MMqIfDd(getHostActivity(), "face");
        } else {
            android.arch.lifecycle.zkjaEeH.MMqIfDd(getHostActivity(), "gender");
        }
    }

    @Override
    public final void onComplete() {
        handleBack();
    }
}
