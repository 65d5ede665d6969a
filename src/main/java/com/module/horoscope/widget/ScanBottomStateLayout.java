/*
 * Switches the bottom area of a scan screen between three panels: a detecting message, a failure
 * panel with a retry button, and a success panel with an animation. The child views are looked up
 * in onFinishInflate, so the show methods may only be called after inflation. Each show method
 * sets the visibility of all three panels, so exactly one of them is visible. A tap on the retry
 * button is passed to the ScanLifecycle listener, and that listener is cleared when the view is
 * detached.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

import palm.horoscope.tarot.reading.R;

public class ScanBottomStateLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Package-private. It is set through setOnBottomStateListener and cleared in
     * onDetachedFromWindow, so a click after detach reaches no listener.
     */
    ScanLifecycle bottomStateListener = null;
    private AppCompatTextView detectingText;
    private LinearLayoutCompat failLayout;
    private AppCompatTextView allFailText;
    private AppCompatButton tryAgainButton;
    private LinearLayoutCompat successLayout;
    private LottieAnimationView successAnimView;

    public ScanBottomStateLayout(Context context) {
        super(context);
    }

    public ScanBottomStateLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanBottomStateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScanBottomStateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnBottomStateListener(ScanLifecycle listener) {
        this.bottomStateListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain all six ids. findViewById returns null for a missing
        // one, and the listener calls on the retry button or the animation view below would then
        // throw.
        detectingText = findViewById(R.id.detecting_tv);
        failLayout = findViewById(R.id.fail_layout);
        allFailText = findViewById(R.id.all_fail_tv);
        tryAgainButton = findViewById(R.id.try_again_btn);
        successLayout = findViewById(R.id.success_layout);
        successAnimView = findViewById(R.id.success_anim_view);
        tryAgainButton.setOnClickListener(this);
        successAnimView.addAnimatorListener(new ScanEndListener(this));
    }

    public final void showDetecting() {
        detectingText.setVisibility(VISIBLE);
        failLayout.setVisibility(GONE);
        successLayout.setVisibility(GONE);
    }

    public final void showSuccess() {
        detectingText.setVisibility(GONE);
        failLayout.setVisibility(GONE);
        successLayout.setVisibility(VISIBLE);
        successAnimView.playAnimation();

    }

    public final void showFail() {
        detectingText.setVisibility(GONE);
        failLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
    }

    public final void showAllFail() {
        detectingText.setVisibility(GONE);
        failLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
        // INVISIBLE hides the text but keeps its space. No other method here makes the text
        // visible again, so a later showFail still shows the failure panel without it.
        allFailText.setVisibility(INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.try_again_btn) {
            if (bottomStateListener != null) {
                // The retry button reports through onStop. If no listener is set, the click is
                // ignored.
                bottomStateListener.onStop();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bottomStateListener = null;
    }
}
