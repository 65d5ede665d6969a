/*
 * Splash view that plays a one-shot entrance animation and an endless bubble animation.
 * onFinishInflate binds the icon, the text and four bubbles, then builds the entrance set. That
 * set's SplashEndListener reads the delegate field to navigate, so attachDelegate must run before
 * the entrance finishes. startFloatingAnimation starts the entrance and builds the bubble set.
 * Attaching to and detaching from the window restart and cancel the bubble set.
 */
package com.module.horoscope.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import palm.horoscope.tarot.reading.R;

public class SplashLayout extends ConstraintLayout {
    /**
     * Package-visible so SplashEndListener can start the next screen through it. It is null until
     * attachDelegate is called.
     */
    SplashDelegate delegate;
    private AppCompatImageView bubble1;
    private AppCompatImageView bubble2;
    private AppCompatImageView icon;
    private AppCompatTextView splashText;/* 显示的文本 */
    private AppCompatImageView bubble3;
    private AppCompatImageView bubble4;
    /**
     * Both sets are null until built: entranceAnimator in onFinishInflate, floatingAnimator in
     * startFloatingAnimation.
     */
    private AnimatorSet entranceAnimator = null;/* 入场动画 */
    private AnimatorSet floatingAnimator = null;

    public final SplashLayout attachDelegate(SplashDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.bubble1 = findViewById(R.id.splash_bubble_1);
        this.bubble2 = findViewById(R.id.splash_bubble_2);
        this.icon = findViewById(R.id.splash_icon);
        this.splashText = findViewById(R.id.splash_tv);
        this.bubble3 = findViewById(R.id.splash_bubble_3);
        this.bubble4 = findViewById(R.id.splash_bubble_4);
        /* 设置入场动画 */
        ObjectAnimator iconXAnimator = ObjectAnimator.ofFloat(this.icon, "scaleX", 0.0f, 1.0f, 1.0f);
        ObjectAnimator iconYAnimator = ObjectAnimator.ofFloat(this.icon, "scaleY", 0.0f, 1.0f, 1.0f);
        ObjectAnimator textXAnimator = ObjectAnimator.ofFloat(this.splashText, "scaleX", 0.0f, 1.0f, 1.0f);
        ObjectAnimator textYAnimator = ObjectAnimator.ofFloat(this.splashText, "scaleY", 0.0f, 1.0f, 1.0f);
        /* 设置入场动画组合 */
        this.entranceAnimator = new AnimatorSet();
        this.entranceAnimator.playTogether(iconXAnimator, iconYAnimator, textXAnimator, textYAnimator);
        this.entranceAnimator.setDuration(2000);
        // When the entrance ends, SplashEndListener routes to the next screen.
        this.entranceAnimator.addListener(new SplashEndListener(this));
    }

    public SplashLayout(Context context) {
        super(context);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /* 启动悬浮动画 */
    public final void startFloatingAnimation() {
        // The entrance is skipped while it is already running, so a repeated call does not restart
        // it midway.
        if (this.entranceAnimator != null && !this.entranceAnimator.isRunning()) {
            this.entranceAnimator.start();
        }
        ObjectAnimator float1 = ObjectAnimator.ofFloat(this.bubble1, "translationX", 0.0f, 100.f, 0.0f);
        float tr = this.bubble1.getTranslationY();
        // The keyframes build on the current translationY, so the layout offset is kept. Example:
        // tr 10 gives keyframes 10, 60 and -20.
        ObjectAnimator float2 = ObjectAnimator.ofFloat(this.bubble1, "translationY", 0.0f + tr, 50f + tr, tr - 30f);//气泡的位移是先向下再向上
        ObjectAnimator float3 = ObjectAnimator.ofFloat(this.bubble2, "scaleX", 0.8f, 1f);
        ObjectAnimator float4 = ObjectAnimator.ofFloat(this.bubble2, "scaleY", 0.8f, 1f);
        float trx = this.bubble3.getTranslationX();
        // Slides bubble3 from 80 px right of its current offset back to that offset.
        ObjectAnimator float5 = ObjectAnimator.ofFloat(this.bubble3, "translationX", trx + 80f, trx);
        ObjectAnimator float6 = ObjectAnimator.ofFloat(this.bubble4, "scaleX", 0.8f, 1f);
        ObjectAnimator float7 = ObjectAnimator.ofFloat(this.bubble4, "scaleY", 0.8f, 1f);
        // -1 is INFINITE and REVERSE plays each pass backwards. These animators never stop on
        // their own, so they are cancelled when this layout leaves the window.
        float1.setRepeatCount(-1);
        float1.setRepeatMode(ObjectAnimator.REVERSE);
        float2.setRepeatCount(-1);
        float2.setRepeatMode(ObjectAnimator.REVERSE);
        float3.setRepeatCount(-1);
        float3.setRepeatMode(ObjectAnimator.REVERSE);
        float4.setRepeatCount(-1);
        float4.setRepeatMode(ObjectAnimator.REVERSE);
        float5.setRepeatCount(-1);
        float5.setRepeatMode(ObjectAnimator.REVERSE);
        float6.setRepeatCount(-1);
        float6.setRepeatMode(ObjectAnimator.REVERSE);
        float7.setRepeatCount(-1);
        float7.setRepeatMode(ObjectAnimator.REVERSE);
        // Cancelling the old set first keeps repeated calls from running two sets on the same
        // properties.
        if (this.floatingAnimator != null) {
            this.floatingAnimator.cancel();
        }
        AnimatorSet floatingSet = new AnimatorSet();
        floatingSet.playTogether(float1, float2, float3, float4, float5, float6, float7);
        // setDuration on the set applies 5000 ms to every child, so each pass of each bubble lasts
        // five seconds.
        floatingSet.setDuration(5000);
        this.floatingAnimator = floatingSet;
        floatingSet.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach has cancelled the set, reattaching starts it again. The isStarted check
        // prevents a second start while it is still running. The entrance set is not restarted
        // here.
        if (this.floatingAnimator != null && !this.floatingAnimator.isStarted()) {
            this.floatingAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this.floatingAnimator != null) {
            this.floatingAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
