/*
 * Hosts five ripple image children that share one background and can each be given a looping
 * fade-and-grow animation. onFinishInflate binds the children by id and applies the background
 * once. startSpreadAnimation runs a short 1-to-0 animator whose updates and lifecycle events go to
 * separate listeners holding this layout.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import palm.horoscope.tarot.reading.R;

public class CircleSpreadLayout extends RelativeLayout {

    private int bgResId;

    /**
     * Takes effect only if called before inflation finishes, since backgrounds are applied only in
     * onFinishInflate.
     */
    public void setBgResId(int bgResId) {
        this.bgResId = bgResId;
    }

    public CircleSpreadLayout(Context context) {
        super(context);
    }

    public CircleSpreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    AppCompatImageView ripple1;
    AppCompatImageView ripple2;
    AppCompatImageView ripple3;
    AppCompatImageView ripple4;
    AppCompatImageView ripple5;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each of the five ids must resolve to a child; the results are used without a null check.
        ripple1 = findViewById(R.id.wave_rip_1);
        ripple2 = findViewById(R.id.wave_rip_2);
        ripple3 = findViewById(R.id.wave_rip_3);
        ripple4 = findViewById(R.id.wave_rip_4);
        ripple5 = findViewById(R.id.wave_rip_5);
        // Zero means no background was set, so a default drawable is used.
        if (0 == bgResId) {
            bgResId = R.drawable.ay;
        }
        ripple1.setBackgroundResource(bgResId);
        ripple2.setBackgroundResource(bgResId);
        ripple3.setBackgroundResource(bgResId);
        ripple4.setBackgroundResource(bgResId);
        ripple5.setBackgroundResource(bgResId);
    }

    /**
     * Each set starts empty; nothing in this class fills or starts them.
     */
    AnimatorSet ripple1Animator = new AnimatorSet();

    AnimatorSet ripple2Animator = new AnimatorSet();

    AnimatorSet ripple3Animator = new AnimatorSet();

    AnimatorSet ripple4Animator = new AnimatorSet();

    AnimatorSet ripple5Animator = new AnimatorSet();

    public final void startSpreadAnimation() {
        // No duration is set, so the ValueAnimator default of 300 ms applies.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.addUpdateListener(new CircleSpreadAlphaListener(this));
        alphaAnimator.addListener(new CircleSpreadCancelListener(this));
        alphaAnimator.start();
    }

    /**
     * Builds an endlessly repeating fade-out and scale-up animation for one ripple.
     */
    static AnimatorSet createSpreadAnimator(View view, float scale) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.8f, 0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, scale);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, scale);
        // Each child repeats on its own because AnimatorSet cannot repeat; restart mode makes
        // every cycle jump back to alpha 0.8 and scale 0.5.
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        // With the linear interpolator and a scale of 2, the ripple is at alpha 0.4 and scale 1.25
        // at 1250 ms. The set is returned unstarted.
        set.setDuration(2500L);
        set.setInterpolator(new LinearInterpolator());
        return set;
    }

}
