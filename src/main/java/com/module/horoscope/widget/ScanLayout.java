/*
 * Drives the face-scan screen, which has a scanning view fed with a bitmap, an expanding circle, a
 * notice text, a correct-result animation and two error panels (no face and network). A host calls
 * startScanning with the image, then one of showFaceFound, showNoFace or showNetError. It may also
 * play the correct animation with its own end listener. Button taps are throttled and reported to
 * a ScanStateCallback. All views are bound in onFinishInflate, so every other method depends on
 * inflation having finished.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.util.ClickUtils;

import palm.horoscope.tarot.reading.R;

public class ScanLayout extends LinearLayoutCompat implements View.OnClickListener {
    private RelativeLayout faceDetectLayout;
    private CircleSpreadLayout circleSpreadLayout;
    private RelativeLayout faceDetectInnerLayout;
    private LottieAnimationView outerAnimView;
    private FaceScanView faceScanView;
    private AppCompatImageView statusImageView;
    LottieAnimationView correctAnimView;
    /**
     * Holds the listener added by the last playCorrectAnimation call, so the next call can remove
     * it before adding its own.
     */
    private ScanEndListener2 correctEndListener;
    AppCompatTextView noticeText;
    private AppCompatButton noFaceRetryButton;
    private LinearLayoutCompat netLayout;
    private AppCompatButton netSettingButton;
    private AppCompatButton netRetryButton;

    /**
     * May stay null; each click path checks it before use.
     */
    private ScanStateCallback operationListener;
    public void setOperationListener(ScanStateCallback l) {
        operationListener = l;
    }

    public ScanLayout(Context context) {
        super(context);
    }

    public ScanLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        faceDetectLayout = findViewById(R.id.face_detect_layout);
        circleSpreadLayout = findViewById(R.id.face_detect_circle_layout);
        faceDetectInnerLayout = findViewById(R.id.face_detect_inner_layout);
        outerAnimView = findViewById(R.id.face_detect_outer_anim_view);
        faceScanView = findViewById(R.id.face_detect_scan_view);
        statusImageView = findViewById(R.id.face_detect_status_iv);
        correctAnimView = findViewById(R.id.face_detect_correct_anim_view);
        noticeText = findViewById(R.id.face_detect_notice_tv);
        noFaceRetryButton = findViewById(R.id.face_detect_no_face_retry_btn);
        netLayout = findViewById(R.id.face_detect_net_layout);
        netSettingButton = findViewById(R.id.face_detect_net_setting_btn);
        netRetryButton = findViewById(R.id.face_detect_net_retry_btn);

        correctAnimView.useHardwareAcceleration();
        outerAnimView.useHardwareAcceleration();
        // Every later playCorrectAnimation call plays the correct animation at twice its normal
        // speed.
        correctAnimView.setSpeed(2f);

        netSettingButton.setOnClickListener(this);
        netRetryButton.setOnClickListener(this);
        noFaceRetryButton.setOnClickListener(this);
    }

    /**
     * Returns the position relative to the parent view. It is 0 until the layout has been laid
     * out.
     */
    public int getFaceDetectInnerLayoutTop() {
        return faceDetectInnerLayout.getTop();
    }

    public int getFaceDetectLayoutTop() {
        return faceDetectLayout.getTop();
    }

    /**
     * Resets the screen for a new scan. It hides both retry controls and the status icon, gives
     * the bitmap to the scan view and starts a fresh 0-to-1 animator for the circle.
     */
    public final void startScanning(Bitmap bitmap) {
        noFaceRetryButton.setVisibility(INVISIBLE);
        netLayout.setVisibility(INVISIBLE);
        statusImageView.setVisibility(INVISIBLE);
        faceScanView.setSourceBitmap(bitmap);
        // Drive the circle spread from 0 to 1
        CircleSpreadLayout spreadLayout = circleSpreadLayout;
        // A new animator is built on each call. Its listeners receive the circle layout rather
        // than this view, and it runs for ValueAnimator's default 300 ms because no duration is
        // set.
        ValueAnimator spreadAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        spreadAnimator.addUpdateListener(new CircleSpreadAlphaListener(spreadLayout));
        spreadAnimator.addListener(new CircleSpreadStartListener(spreadLayout));
        spreadAnimator.start();
        noticeText.setText(R.string.dx);
        correctAnimView.setVisibility(INVISIBLE);
    }

    public LinearLayoutCompat getFaceDetectLayoutParent() {
        // Casts the parent view. If the detect layout sits in any other container type, this
        // throws ClassCastException.
        return (LinearLayoutCompat) faceDetectLayout.getParent();
    }

    /**
     * Only delegates to faceScanView.startScan; nothing else is hidden or changed here.
     */
    public final void stopScanning() {
        faceScanView.startScan();
    }

    public void setFaceScanViewListener(AnimRepeatListener viewListener) {
        faceScanView.setAnimRepeatListener(viewListener);
    }

    /**
     * Unlike the error states, this leaves the retry button, network panel and status icon as they
     * are. It also resets the scan view instead of showing its result.
     */
    public final void showFaceFound() {
        noticeText.setText(R.string.dw);
        circleSpreadLayout.startSpreadAnimation();
        faceScanView.reset();
    }

    /**
     * Hides the correct animation with INVISIBLE, which keeps its space, whereas showNetError uses
     * GONE, which collapses it.
     */
    public final void showNoFace() {
        correctAnimView.setVisibility(INVISIBLE);
        circleSpreadLayout.startSpreadAnimation();
        noticeText.setText(R.string.dv);
        noFaceRetryButton.setVisibility(VISIBLE);
        faceScanView.showResult();
        statusImageView.setVisibility(VISIBLE);
        statusImageView.setImageResource(R.mipmap.bz);
    }

    public final void showNetError() {
        correctAnimView.setVisibility(GONE);
        circleSpreadLayout.startSpreadAnimation();
        noticeText.setText(R.string.h7);
        netLayout.setVisibility(VISIBLE);
        faceScanView.showResult();
        statusImageView.setVisibility(VISIBLE);
        statusImageView.setImageResource(R.mipmap.bx);
    }

    /**
     * The previous end listener is removed before the new one is added. After several calls, only
     * the latest endListener hears the animation end.
     */
    public final void playCorrectAnimation(AnimatorListenerAdapter endListener) {
        correctAnimView.setVisibility(VISIBLE);
        if (correctEndListener != null) {
            correctAnimView.removeAnimatorListener(correctEndListener);
        }
        correctEndListener = new ScanEndListener2(this, endListener);
        correctAnimView.addAnimatorListener(correctEndListener);
        correctAnimView.playAnimation();
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils.isFastClick flags are dropped before any callback is made.
        if(ClickUtils.isFastClick()) {
            return;
        }
        // Button mapping: network retry reports onSuccess, no-face retry reports onFail, and
        // network settings reports onDetecting.
        switch (v.getId()) {
            case R.id.face_detect_net_retry_btn:
                if (operationListener != null) {
                    operationListener.onSuccess();
                }
                break;
            case R.id.face_detect_no_face_retry_btn:
                if (operationListener != null) {
                    operationListener.onFail();
                }
                break;
            case R.id.face_detect_net_setting_btn:
                if (operationListener != null) {
                    operationListener.onDetecting();
                }
                break;
        }
    }

    /**
     * startOuterAnim and cancelOuterAnim only control the outer animation; the scan state does not
     * change.
     */
    public final void startOuterAnim() {
        outerAnimView.playAnimation();
    }

    public final void cancelOuterAnim() {
        outerAnimView.cancelAnimation();
    }
}
