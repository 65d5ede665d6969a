/*
 * Runs the face-scan screen for two parent photos. After inflation it binds the mom, dad and baby
 * face layouts to images from the shared BabyImageCache and creates one FaceDetector per parent.
 * startFaceDetection starts both scans, and momState and dadState decide what updateResultState
 * shows once neither is DETECTING. The layout registers itself as the bottom state layout's
 * listener, and its onStop clears failed photos from the cache and tells the title callback which
 * photo to retake. onFinishInflate must run before startFaceDetection or detaching, because the
 * detectors and child layouts are assigned there.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.abtest.FaceDetector;

import com.module.horoscope.main.baby.BabyImageCache;

import palm.horoscope.tarot.reading.R;

public class BabyScanHeadLayout extends LinearLayoutCompat implements ScanLifecycle {
    FaceScanLayout babyHeadLayout;
    AppCompatTextView dadText;
    AppCompatTextView momText;
    private BabyImageCache scanData = null;
    private FaceDetector momDetector = null;
    private FaceDetector dadDetector = null;
    boolean isDetached = false;
    boolean isReleased = false;
    /**
     * Both states start as DETECTING, which holds updateResultState back until each parent's scan
     * has ended.
     */
    ScanState momState = ScanState.DETECTING;
    ScanState dadState = ScanState.DETECTING;
    Rect babyHeadRect = null;
    Rect momHeadRect = null;
    Rect dadHeadRect = null;
    int scanTopMargin;
    FaceScanLayout dadHeadLayout;
    FaceScanLayout momHeadLayout;
    private ScanBottomStateLayout bottomStateLayout;
    private WhiteHeartLayout whiteHeartLayout;
    private AnimatorSet scanAnimatorSet = null;

    public BabyScanHeadLayout(Context context) {
        super(context);
    }

    public BabyScanHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabyScanHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This callback may be null; every use checks for that, and detaching clears it so no title
     * updates reach the host afterward.
     */
    private TitleCallback stateChangeListener = null;

    public void setOnChangeStateClickListener(TitleCallback listener) {
        this.stateChangeListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.scanData = BabyImageCache.getInstance();
        this.babyHeadLayout = this.findViewById(R.id.baby_scan_baby_head_layout);
        this.momHeadLayout = this.findViewById(R.id.baby_scan_mom_head_layout);
        this.momText = this.findViewById(R.id.baby_scan_mom_tv);
        this.dadHeadLayout = this.findViewById(R.id.baby_scan_dad_head_layout);
        this.dadText = this.findViewById(R.id.baby_scan_dad_tv);
        this.whiteHeartLayout = this.findViewById(R.id.white_heart_layout);
        this.bottomStateLayout = this.findViewById(R.id.scan_bottom_state_layout);
        this.babyHeadLayout.setAlpha(0.0F);
        this.momHeadLayout.setBack(R.drawable.di);
        this.dadHeadLayout.setBack(R.drawable.dj);
        this.momHeadLayout.setFaceBitmap(this.scanData.getBitmap(R.string.ba));
        this.dadHeadLayout.setFaceBitmap(this.scanData.getBitmap(R.string.b9));
        this.momHeadLayout.hideAll();
        this.dadHeadLayout.hideAll();
        // The preview is processed first; when that yields null, the baby layout keeps only its
        // background drawable.
        Bitmap bitmap = com.module.horoscope.util.BitmapUtils.processBitmap(this.scanData.getPreviewBitmap());
        this.babyHeadLayout.setBack(R.drawable.dk);
        if (bitmap != null) {
            this.babyHeadLayout.setFaceBitmap(bitmap);
        }
        this.babyHeadLayout.hideAll();
        this.babyHeadLayout.showResult();
        this.babyHeadLayout.showScanImage();
        this.bottomStateLayout.setOnBottomStateListener(this);
        // Each parent gets its own detector and its own callback object, each constructed with
        // this layout.
        this.momDetector = new FaceDetector("baby");
        this.dadDetector = new FaceDetector("baby");
        this.momDetector.setCallback(new ScanResultListener(this));
        this.dadDetector.setCallback(new OperationResultHandler(this));
        this.momHeadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
        this.momHeadLayout.setOnClickListener(new BabyScanClickListener(this));
        this.dadHeadLayout.setOnClickListener(new DadRetryClickListener(this));
    }

    public final void startFaceDetection() {
        android.arch.lifecycle.zkjaEeH.PGvCCev();
        this.bottomStateLayout.showDetecting();
        this.whiteHeartLayout.startSpread();
        // A missing photo is marked FAIL at once instead of being scanned. updateResultState then
        // returns early while the other parent is still DETECTING, so when both photos are
        // missing, only the second call reaches the both-failed branch.
        if (this.scanData.getBitmap(R.string.ba) != null) {
            this.momHeadLayout.startScan();
            android.arch.lifecycle.zkjaEeH.bCTDAjL();
            this.momDetector.detect(this.getContext(), "face", this.scanData.getBitmap(R.string.ba));
        } else {
            this.momState = ScanState.FAIL;
            this.updateResultState();
        }
        if (this.scanData.getBitmap(R.string.b9) != null) {
            this.dadHeadLayout.startScan();
            android.arch.lifecycle.zkjaEeH.CGwIrmd();
            this.dadDetector.detect(this.getContext(), "face", this.scanData.getBitmap(R.string.b9));
        } else {
            this.dadState = ScanState.FAIL;
            this.updateResultState();
        }
    }

    final void updateResultState() {
        // Nothing is shown until both scans have ended.
        if (this.momState == ScanState.DETECTING) {
            return;
        }
        if (this.dadState == ScanState.DETECTING) {
            return;
        }
        // When both fail, both heads show their result and scan image, the heart fades with a
        // rescan allowed, and the bottom shows failure. Returning here keeps the single-failure
        // branches below from running as well.
        if (this.momState == ScanState.FAIL && this.dadState == ScanState.FAIL) {
            this.momHeadLayout.showResult();
            this.dadHeadLayout.showResult();
            this.momHeadLayout.showScanImage();
            this.dadHeadLayout.showScanImage();
            this.fadeWhiteHeart(true);
            android.arch.lifecycle.zkjaEeH.weypTCq("all");
            this.bottomStateLayout.showFail();
            return;
        }
        // Past this point at most one parent can be FAIL, so the heart fades once. The failed side
        // shows its text, and a successful side is reset by the checks that follow.
        if (this.momState == ScanState.FAIL) {
            this.momHeadLayout.showResult();
            this.momHeadLayout.showText();
            this.fadeWhiteHeart(true);
            android.arch.lifecycle.zkjaEeH.weypTCq("mom");
            this.bottomStateLayout.showAllFail();
        }
        if (this.dadState == ScanState.FAIL) {
            this.dadHeadLayout.showResult();
            this.dadHeadLayout.showText();
            this.fadeWhiteHeart(true);
            android.arch.lifecycle.zkjaEeH.weypTCq("dad");
            this.bottomStateLayout.showAllFail();
        }
        if (this.momState == ScanState.SUCCESS) {
            this.momHeadLayout.reset();
        }
        if (this.dadState == ScanState.SUCCESS) {
            this.dadHeadLayout.reset();
        }
        // Only two successes fade the heart without the rescan option and show success.
        if (this.momState == ScanState.SUCCESS && this.dadState == ScanState.SUCCESS) {
            this.fadeWhiteHeart(false);
            this.bottomStateLayout.showSuccess();
        }
    }


    /**
     * Fades the heart over one second. The listener gets canScanAgain, which is true after any
     * failure and false only when both scans succeeded.
     */
    private void fadeWhiteHeart(boolean canScanAgain) {
        this.whiteHeartLayout.animate().alpha(0.0F).setDuration(1000L).setListener(
                new BabyScanFadeListener(this,canScanAgain)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases both detectors and all three scan views, and drops the title callback so later
        // events cannot update the title.
        super.onDetachedFromWindow();
        this.momDetector.release(this.getContext());
        this.dadDetector.release(this.getContext());
        this.isDetached = true;
        this.isReleased = true;
        this.stateChangeListener = null;
        this.momHeadLayout.scanView.release();
        this.dadHeadLayout.scanView.release();
        this.babyHeadLayout.scanView.release();
    }

    @Override
    public final void onStop() {
        // When both fail, the whole cache and the title are cleared. Otherwise each retry method
        // checks only its own one-failed-one-succeeded case, so at most one of them acts, and two
        // successes change nothing.
        if (this.momState == ScanState.FAIL && this.dadState == ScanState.FAIL) {
            this.scanData.clearAll();
            android.arch.lifecycle.zkjaEeH.mhMWIXY("all");
            if (this.stateChangeListener != null) {
                this.stateChangeListener.clearTitle();
            }
        } else {
            retryMom();
            retryDad();
        }
    }

    /**
     * Acts only when mom succeeded and dad failed: it clears just the dad photo and asks the host
     * to show the title for that photo's string. A tap on the dad head also reaches this method.
     */
    final void retryDad() {
        if (this.momState == ScanState.SUCCESS && this.dadState == ScanState.FAIL) {
            this.scanData.clearDad();
            android.arch.lifecycle.zkjaEeH.mhMWIXY("dad");
            if (this.stateChangeListener != null) {
                this.stateChangeListener.showTitle(R.string.b9);
            }
        }
    }

    /**
     * Mirror of retryDad: acts only for a failed mom photo with a successful dad photo.
     */
    final void retryMom() {
        if (this.momState == ScanState.FAIL && this.dadState == ScanState.SUCCESS) {
            this.scanData.clearMom();
            android.arch.lifecycle.zkjaEeH.mhMWIXY("mom");
            if (this.stateChangeListener != null) {
                this.stateChangeListener.showTitle(R.string.ba);
            }
        }
    }

    @Override
    public final void onStart() {
        if (this.stateChangeListener != null) {
            this.stateChangeListener.refreshTitle();
        }
    }

    public final void startWhiteHeartAnimation() {
        this.whiteHeartLayout.stopSpread();
    }

    /**
     * The layout's params must be FrameLayout.LayoutParams or the cast throws ClassCastException.
     * Setting the params again requests a new layout.
     */
    static void setTopMargin(int topMargin, FaceScanLayout layout) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        layoutParams.topMargin = topMargin;
        layout.setLayoutParams(layoutParams);
    }
}
