/*
 * Frame layout that wraps a FaceScanView and four optional status children: an image, an icon, a
 * text and a progress bar. All five are found by id once inflation is done. Scan control calls
 * (listener, bitmap, start, result, reset) are forwarded to the scan child, while the show and
 * hide methods switch which status children are visible. Every forwarder except getFaceBitmap
 * checks for a missing child first, so a layout without one of these ids ignores the matching
 * calls.
 */
package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import palm.horoscope.tarot.reading.R;

/**
 * 照片翻牌占卜布局
 *
 */
public class FaceScanLayout extends FrameLayout {
    /**
     * Package-visible; null until onFinishInflate runs, or if the layout has no child with that
     * id.
     */
    FaceScanView scanView;
    private AppCompatImageView imageView;
    private AppCompatImageView textIconView;
    private AppCompatTextView textView;
    private ProgressBar progressBar;

    public FaceScanLayout(Context context) {
        super(context);
    }

    public FaceScanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceScanLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FaceScanLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The four-argument form needs API 21, hence the target annotation.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 当framework实例化XML文件，并且装载好所有子View之后调用，这个调用在父View中
     * ，所以子View的所有实例属性均可以得到。在这个回调中我们就要用上面得到的实例
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups only happen when the layout is inflated from XML, so instances built in
        // code keep all five fields null.
        scanView = this.findViewById(R.id.face_detect_scan_view);
        imageView = this.findViewById(R.id.img);
        textIconView = this.findViewById(R.id.text_icon);
        textView = this.findViewById(R.id.text);
        progressBar = this.findViewById(R.id.loading);
    }

    public void setAnimRepeatListener(AnimRepeatListener listener) {
        if (scanView != null) {
            scanView.setAnimRepeatListener(listener);
        }
    }

    public final void startScan() {
        if (scanView != null) {
            // Only forwarded; the layout itself keeps no scan state.
            scanView.startScan();
        }
    }

    public void setFaceBitmap(Bitmap bitmap) {
        if (scanView != null) {
            // The scan view rescales a bitmap to its own size only in onSizeChanged, so a bitmap
            // set after layout is drawn at the size given.
            scanView.setSourceBitmap(bitmap);
        }
    }

    public Bitmap getFaceBitmap() {
        // Has no null check, so the scan child must exist; returns whatever bitmap the scan view
        // holds now, which may be the copy it rescaled in onSizeChanged.
        return scanView.getSourceBitmap();
    }

    /**
     * 显示结果
     */
    public final void showResult() {
        if (scanView != null) {
            // Stops the scan animation and switches the scan view to its blurred result mode.
            scanView.showResult();
        }
    }

    /**
     * 恢复初始状态
     */
    public final void reset() {
        if (scanView != null) {
            // Stops the scan animation and returns the scan view to the plain picture.
            scanView.reset();
        }
    }

    public void setBitmap(@DrawableRes int resId) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }

    public void setTextIconBitmap(@DrawableRes int resId) {
        if (textIconView != null) {
            textIconView.setImageResource(resId);
        }
    }

    public void setText(@StringRes int resId) {
        if (textView != null) {
            textView.setText(resId);
        }
    }

    public void setText(CharSequence text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * 隐藏所有
     */
    public final void hideAll() {
        // INVISIBLE rather than GONE, so hidden children keep their layout space and switching
        // states does not change the frame's layout.
        if (imageView != null) {
            imageView.setVisibility(INVISIBLE);
        }
        if (textIconView != null){
            textIconView.setVisibility(INVISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示图片
     */
    public final void showScanImage() {
        // Only the image is shown; the other three status children are hidden.
        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
        }
        if (textIconView != null){
            textIconView.setVisibility(INVISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示文字
     */
    public final void showText() {
        // Icon and text are shown together; the image and progress bar are hidden.
        if (imageView != null) {
            imageView.setVisibility(INVISIBLE);
        }
        if (textIconView != null){
            textIconView.setVisibility(VISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(INVISIBLE);
        }
    }

    /**
     * 显示进度条
     */
    public final void showLoading() {
        // Only the progress bar is shown.
        if (imageView != null) {
            imageView.setVisibility(INVISIBLE);
        }
        if (textIconView != null){
            textIconView.setVisibility(INVISIBLE);
        }
        if (textView != null) {
            textView.setVisibility(INVISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    public void setBack(@DrawableRes int color){
        // Any drawable resource is accepted, because it is passed straight to
        // setBackgroundResource.
        setBackgroundResource(color);
    }
}
