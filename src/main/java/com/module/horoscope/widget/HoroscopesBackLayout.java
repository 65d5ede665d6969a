/*
 * Layout that turns one image endlessly, one full turn every 30 seconds. pauseRotation stores the
 * current angle and ends the animator. resumeRotation starts it again from 0 and adds the stored
 * angle, so the turn continues from where it stopped.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import palm.horoscope.tarot.reading.R;

/**
 * Horoscopes Back Layout
 */
public class HoroscopesBackLayout extends ConstraintLayout implements ValueAnimator.AnimatorUpdateListener {

    /** 旋转的圆形图片 */
    private AppCompatImageView circleImage;
    private ValueAnimator rotateAnimator;
    /**
     * Angle offset added to each animated frame. It is updated only on pause.
     */
    private float savedRotation = 0;

    public HoroscopesBackLayout(Context context) {
        super(context);
    }

    public HoroscopesBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroscopesBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview nothing is set up, so the pause and resume methods would
        // meet a null animator.
        if(this.isInEditMode())
            //预览模式
            return;
        circleImage = findViewById(R.id.circle_iv);
        //旋转动画
        rotateAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotateAnimator.setDuration(30000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float time = (float) animation.getAnimatedValue();
        // For example, with 90 saved and time 0.5, the rotation is 90 + 180 = 270 degrees.
        circleImage.setRotation(savedRotation + (360 * time));
    }

    /**
     * 暂停动画
     */
    public final void pauseRotation(){
        if(!rotateAnimator.isRunning())
            return;
        // The angle is read before ending the animator so that the stored value matches what was
        // last shown.
        savedRotation = circleImage.getRotation();
        rotateAnimator.end();
    }

    /**
     * 继续动画
     */
    public final void resumeRotation(){
        if(rotateAnimator.isRunning())
            return;
        rotateAnimator.start();
    }
}
