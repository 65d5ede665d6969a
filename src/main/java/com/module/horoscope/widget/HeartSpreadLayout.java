/*
 * Layout that, after inflation, finds three ripple images, two scaling images, a text and two
 * digit tickers, and builds a one-second keyframe animator whose listeners receive this layout.
 * startAnimation replaces the shared AnimatorSet with endlessly looping scale and ripple
 * animations, fades the tickers in and starts the keyframe animator. restartAnimation rebuilds
 * only the looping set. cancelAnimation stops the set. Inflation must finish before any of these
 * are called, because the views, the set and the animator are created there.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.robinhood.ticker.TickerView;

import palm.horoscope.tarot.reading.R;

public class HeartSpreadLayout extends RelativeLayout {

    /**
     * Animates 0 to 1 linearly over 1000 ms and runs only once per startAnimation.
     */
    private ValueAnimator animator;
    private AppCompatImageView outerImage1, outerImage;
    private AppCompatImageView ripple1, ripple2, ripple3;
    /**
     * Replaced by a new set on every start or restart. The previous set is cancelled first, so its
     * infinite children stop.
     */
    private AnimatorSet animatorSet = null;

    /**
     * 显示视频弹窗
     */
    RefreshListener showVideoListener = null;

    public HeartSpreadLayout(Context context) {
        super(context);
    }

    public HeartSpreadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HeartSpreadLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnShowVideoDialogListener(RefreshListener showVideoListener) {
        this.showVideoListener = showVideoListener;
    }

    /**
     * Digit list given to both tickers as the characters they scroll through when a digit changes.
     */
    String[] characters;
    LinearLayoutCompat tickerLayout;
    TickerView leftTicker, rightTicker;
    AppCompatTextView markText;

    {
        characters = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // An empty set is created here so that the first cancel in startAnimation has an object to
        // act on.
        animatorSet = new AnimatorSet();
        ripple1 = findViewById(R.id.wave_rip_1);
        ripple2 = findViewById(R.id.wave_rip_2);
        ripple3 = findViewById(R.id.wave_rip_3);
        outerImage = findViewById(R.id.wave_outer);
        outerImage1 = findViewById(R.id.wave_outer_1);
        //数字表
        tickerLayout = findViewById(R.id.number_ticker_layout);
        leftTicker = findViewById(R.id.left_number_ticker);
        rightTicker = findViewById(R.id.right_number_ticker);

        markText = findViewById(R.id.mark_tv);
        // The tickers are looked up by id, so a layout without these ids throws here.
        leftTicker.setCharacterLists(characters);
        rightTicker.setCharacterLists(characters);

        //进行关键帧变换
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new HeartUpdateListener(this));
        animator.addListener(new HeartSpreadEndListener(this));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
    }

    public final void startAnimation(){
        //缩放动画
        final AnimatorSet scaleSet1 = createScaleAnimator(outerImage, .7f),
                scaleSet2 = createScaleAnimator(outerImage1, .9f),
                scaleSet3 = createScaleAnimator(markText, .8f);
        //扩散动画
        final AnimatorSet rippleSet1 = createFadeAnimator(ripple1, 2.3f),
                rippleSet2 = createFadeAnimator(ripple2, 3.5f),
                rippleSet3 = createFadeAnimator(ripple3, 4.7f);
        //同时播放所有动画
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleSet1, scaleSet2,scaleSet3, rippleSet1, rippleSet2, rippleSet3);
        animatorSet.start();
        //渐变数字
        tickerLayout.animate().alpha(1f).setDuration(300).start();
        //开始关键帧变换
        animator.start();
    }

    /**
     * Restarts only the looping scale and ripple effects; the tickers and the keyframe animator
     * are left as they are.
     */
    public final void restartAnimation(){
        //缩放动画
        final AnimatorSet scaleSet1 = createScaleAnimator(outerImage, .7f),
                scaleSet2 = createScaleAnimator(outerImage1, .9f),
                scaleSet3 = createScaleAnimator(markText, .8f);
        //扩散动画
        final AnimatorSet rippleSet1 = createFadeAnimator(ripple1, 2.3f),
                rippleSet2 = createFadeAnimator(ripple2, 3.5f),
                rippleSet3 = createFadeAnimator(ripple3, 4.7f);
        //同时播放所有动画
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleSet1, scaleSet2,scaleSet3, rippleSet1, rippleSet2, rippleSet3);
        animatorSet.start();
    }

    public final void cancelAnimation(){
        // Only the looping set is stopped; the keyframe animator keeps running if it is active.
        if(animatorSet != null && animatorSet.isRunning()){
            animatorSet.cancel();
        }
    }

    public final void hideMarkText(){
        markText.setAlpha(0f);
    }

    /**
     * 创建缩放动画
     */
    private static AnimatorSet createScaleAnimator(View target, float scaleSize){
        // Keyframes go scaleSize to 1.2 to scaleSize to 1.2. For 0.7 over 1500 ms, each 500 ms
        // step goes 0.7 to 1.2 and back, and REVERSE then replays the sequence backwards, so the
        // pulse never jumps.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX",
                scaleSize, 1.2f, scaleSize, 1.2f);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY",
                scaleSize, 1.2f, scaleSize, 1.2f);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatMode(ValueAnimator.REVERSE);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.playTogether(animatorX, animatorY);
        // The set's duration applies to both child animators, so X and Y scale change together.
        scaleSet.setDuration(1500);
        scaleSet.setInterpolator(new LinearInterpolator());
        return scaleSet;
    }

    /**
     * 创建淡化动画
     */
    private static AnimatorSet createFadeAnimator(View target, float scaleSize){
        //透明与缩放动画
        ObjectAnimator rippleAnim1 = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f);
        ObjectAnimator rippleAnim2 = ObjectAnimator.ofFloat(target, "scaleX", 0f, scaleSize);
        ObjectAnimator rippleAnim3 = ObjectAnimator.ofFloat(target, "scaleY", 0f, scaleSize);
        rippleAnim1.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnim2.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnim3.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet rippleSet1 = new AnimatorSet();
        rippleSet1.playTogether(rippleAnim1, rippleAnim2, rippleAnim3);
        rippleSet1.setDuration(2500);
        rippleSet1.setInterpolator(new LinearInterpolator());
        return rippleSet1;
    }

    public final boolean isAnimating(){
        // Reports only the one-second keyframe animator, not the looping scale and ripple set.
        return animator.isRunning();
    }
}
