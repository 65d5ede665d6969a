/*
 * Runs a two-photo capture screen whose current target is kept in targetName, a string resource
 * id, and announced by a hint toast. setupViews wires the camera layout to a BabyCameraCallback
 * and fetches the shared BabyImageCache. A gallery image path arrives as an EventBus String and is
 * decoded into a bitmap. showCapturedPhoto hands that bitmap to BabyPreviewRestoreListener through
 * the attach state of a tip toast. handleCapturedBitmap stores each photo under the current
 * target, then either starts BabyScanStateDelegate with request code 1111 or moves on to the next
 * target. The lifecycle callbacks open, close and destroy the camera, and they pause or resume the
 * page timer and the operate-layout animation.
 */
package com.module.horoscope.main.baby;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.camera.CameraLayout;
import com.module.horoscope.camera.OperateLayout;
import com.module.horoscope.main.face.FaceCameraLayout;
import com.module.horoscope.util.BitmapUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.FaceMaskView;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.AbTestConfig;
import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import app.abtest.SyncConfig;

import palm.horoscope.tarot.reading.R;

public class BabyCameraDelegate extends CoreDelegate implements CompletionCallback {

    FaceCameraLayout cameraLayout;
    private OperateLayout operateLayout;
    private ToolbarLayout toolbar;
    View cameraFlashView;

    View targetToastView;
    View tipView;
    /**
     * Holds R.string.ba or R.string.b9 for the photo being asked for, or 0 for none. With 0,
     * showTargetHint shows nothing.
     */
    int targetName = 0;
    /**
     * Created in setupViews and then used without null checks by onInvisible, onVisible and
     * onDestroy, so those callbacks depend on setupViews having run first.
     */
    private PageTimer presenter = null;
    FaceMaskView maskView = null;
    /**
     * Set from the static BabyInstanceHolder.instance, so photos stored here stay in the holder
     * rather than in this fragment.
     */
    BabyImageCache photoModel = null;
    /**
     * Built in setupViews to take cameraFlashView's alpha from 0 to 1. It is played by
     * playFlashAnimation.
     */
    ObjectAnimator fadeAnimator = null;

    boolean resultShown = false;

    /**
     * Sets resultShown on the given delegate and returns true in every case.
     */
    static boolean markResultShown(BabyCameraDelegate delegate) {
        delegate.resultShown = true;
        return true;
    }

    /**
     * Fresh instances begin with R.string.ba as their target, through the ARG_TARGET_NAME argument
     * that onCreate reads back.
     */
    public static BabyCameraDelegate newInstance() {
        Bundle args = new Bundle();
        args.putInt("ARG_TARGET_NAME", R.string.ba);
        BabyCameraDelegate fragment = new BabyCameraDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy. onGalleryResult only
        // receives String events between the two.
        EventBus.getDefault().register(this);

        Bundle args = getArguments();
        if (null != args) {
            // If there are no arguments, targetName stays 0 and no hint is shown until a target is
            // set.
            targetName = args.getInt("ARG_TARGET_NAME");
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.aw;
    }

    @Override
    public final void bindViews(View rootView) {
        cameraLayout = rootView.findViewById(R.id.camera_layout);
        cameraFlashView = rootView.findViewById(R.id.camera_flash_view);
        operateLayout = rootView.findViewById(R.id.operate_layout);
        toolbar = rootView.findViewById(R.id.baby_camera_toolbar);
        LayoutInflater inflater = getLayoutInflater();
        targetToastView = inflater.inflate(R.layout.af, null);
        tipView = inflater.inflate(R.layout.ag, null);
    }

    @Override
    public final void setupViews(@Nullable Bundle savedInstanceState, View rootView) {
        AbTestConfig.getInstance().load();
        fadeAnimator = ObjectAnimator.ofFloat(cameraFlashView, "alpha", 0f, 1f);
        // The timer is created only if none exists yet, so a rebuilt view keeps the same PageTimer
        // instance.
        if (presenter == null) presenter = android.arch.lifecycle.zkjaEeH.OBvUfqP("face camera");
        photoModel = BabyInstanceHolder.instance;
        toolbar.setTitle(R.string.pk);
        toolbar.setOnBackClickListener(this);
        // 设置拍照监听
        cameraLayout.setOnCameraLayoutListener(new BabyCameraCallback(this));
        CameraLayout layout = cameraLayout;
        // The host activity is assigned to the layout before setOperateLayout(...).initialize()
        // runs.
        layout.activity = getHostActivity();
        layout.setOperateLayout(operateLayout).initialize();
        // The first hint appears at setup only when FaceCameraLayout.hasPermissions() already
        // reports true.
        if (FaceCameraLayout.hasPermissions()) showTargetHint();
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result without a bundle is ignored, which leaves targetName and the stored photos as
        // they were.
        if (null == data) return;
        // When the 1111 scan screen comes back canceled, the missing-photo text is reapplied. The
        // target is then taken from the bundle's "key" int and its hint is shown again.
        if (requestCode == 1111 && resultCode == Activity.RESULT_CANCELED) {
            photoModel.applyMissingText(maskView);
            targetName = data.getInt("key");
            showTargetHint();
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        operateLayout.stopAnimation();
        presenter.pause();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        operateLayout.startAnimation();
        presenter.resume();
        // Reports "mom" when targetName equals R.string.ba and "dad" for any other value, 0
        // included.
        android.arch.lifecycle.zkjaEeH.zqZGRox(
                targetName == R.string.ba ? "mom" : "dad");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.release();
        operateLayout.stopAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cameraLayout.destroyCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraLayout.pausePermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is closed on every pause and only destroyed together with the view in
        // onDestroyView.
        cameraLayout.closeCamera();
    }

    @Override
    public final boolean onBackPressed() {
        navigateBack();
        // Returning true consumes the back press, so navigateBack's pop is the only navigation
        // that happens.
        return true;
    }

    private void navigateBack() {
        // Back presses and onComplete share this path, in which the fragment is popped between two
        // zkjaEeH calls.
        android.arch.lifecycle.zkjaEeH.qCVAaCw();
        pop();
        android.arch.lifecycle.zkjaEeH.MMqIfDd(getHostActivity(), "baby");
    }

    @Override
    public final void onComplete() {
        navigateBack();
    }

    /**
     * MAIN thread mode delivers the path on the UI thread, which is what lets this handler create
     * toasts and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGalleryResult(String path) {
        com.amazon.utils.AnalyticsLogger.logInfo("拍照", "从相册页面返回结果");
        // An empty path and an undecodable file both end in the same R.string.n6 toast, with
        // nothing stored.
        if (TextUtils.isEmpty(path)) {
            SyncConfig.showToast(AppContextHolder.get(), R.string.n6);
            return;
        }

        final Bitmap bitmap = BitmapUtils.decodeFile(new File(path));
        if (bitmap == null) {
            SyncConfig.showToast(AppContextHolder.get(), R.string.n6);
            return;
        }

        showCapturedPhoto(bitmap);
    }

    /**
     * Only the two known targets produce a hint; any other value does nothing.
     */
    final void showTargetHint() {
        if (targetName == R.string.ba) {
            showBabyHint();
        } else if (targetName == R.string.b9) {
            showDadHint();
        }
    }

    private void showBabyHint() {
        final AppCompatTextView mTv = targetToastView.findViewById(R.id.tv);
        mTv.setText(R.string.om);
        Toast toast = new Toast(MainApp.getAppContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(targetToastView);
        // A new attach listener is added to the shared toast view each time this hint is shown.
        targetToastView.addOnAttachStateChangeListener(new BabyCameraLayoutListener(this));
        // The toast is fully built before this check, but it is never shown while the host
        // activity is finishing.
        if (getHostActivity().isFinishing()) return;
        toast.show();
    }

    private void showDadHint() {
        final AppCompatTextView mTv = targetToastView.findViewById(R.id.tv);
        mTv.setText(R.string.ol);
        Toast toast = new Toast(MainApp.getAppContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(targetToastView);
        targetToastView.addOnAttachStateChangeListener(new BabyViewDetachListener(this));
        if (getHostActivity().isFinishing()) return;
        toast.show();
    }

    /**
     * The bitmap is not drawn here. It travels with a BabyPreviewRestoreListener attached to
     * tipView, and the toast carrying tipView is the only thing shown.
     */
    public final void showCapturedPhoto(Bitmap bitmap) {
        Toast toast = new Toast(MainApp.getAppContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(tipView);
        tipView.addOnAttachStateChangeListener(new BabyPreviewRestoreListener(this, bitmap));
        if (getHostActivity().isFinishing()) return;
        toast.show();
    }

    /**
     * Plays a 300 ms linear fade-in of the flash view and gives the bitmap to a
     * BabyPreviewAnimatorListener added for this run.
     */
    static void playFlashAnimation(BabyCameraDelegate delegate, Bitmap bitmap) {
        delegate.fadeAnimator.addListener(new BabyPreviewAnimatorListener(delegate, bitmap));
        delegate.fadeAnimator.setInterpolator(new LinearInterpolator());
        delegate.fadeAnimator.setDuration(300L);
        delegate.fadeAnimator.start();
    }

    // Stores the photo for the current target; once all photos are taken the scan starts,
    // otherwise the next target is asked for.
    static void handleCapturedBitmap(BabyCameraDelegate delegate, Bitmap bitmap) {
        // Trace for the first photo: with targetName ba it is stored under ba. If the pair is not
        // complete, the target becomes b9 and the b9 hint shows. The second photo is then stored
        // under b9.
        Bitmap prepared = BitmapUtils.prepareBitmap(bitmap);
        delegate.photoModel.setBitmap(delegate.targetName, prepared);
        if (delegate.photoModel.hasBothBitmaps()) {
            // Returning here leaves targetName unchanged, so a canceled scan result can reset it
            // through onFragmentResult.
            delegate.startFragmentForResult(new BabyScanStateDelegate(), 1111);
            return;
        }
        delegate.photoModel.applyMissingText(delegate.maskView);
        if (delegate.targetName == R.string.ba) {
            delegate.targetName = R.string.b9;
        } else if (delegate.targetName == R.string.b9) {
            // After b9, a pair that is still incomplete drops the target to 0, and the following
            // showTargetHint shows nothing.
            delegate.targetName = 0;
        }
        delegate.showTargetHint();
    }

}
