/*
 * Animates three ball images rising from the bottom edge along curved paths while fading in and
 * out, as one set started as soon as inflation finishes. Each ball has its own path, a
 * ValueAnimator over the path length and an alpha animator. The outer set plays the three groups
 * together with a shared duration and a decelerating interpolator. setListener lets a host add its
 * own animator listener, wrapped in DelegatingAnimatorListener.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import palm.horoscope.tarot.reading.R;

public class SplashBallLayout extends FrameLayout {

    private int screenHeight;
    private int screenWidth;

    AppCompatImageView ballOne;
    AppCompatImageView ballTwo;
    AppCompatImageView ballThree;

    private AnimatorSet animatorSet = null;

    public SplashBallLayout(@NonNull Context context) {
        super(context);
    }

    public SplashBallLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashBallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SplashBallLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ballOne = findViewById(R.id.ball1);
        ballTwo = findViewById(R.id.ball2);
        ballThree = findViewById(R.id.ball3);
        // The screen size comes from ScreenUtils, not from this view's size, so the paths are in
        // screen pixels.
        screenWidth = com.amazon.utils.ScreenUtils.getScreenWidth();
        screenHeight = com.amazon.utils.ScreenUtils.getScreenHeight();
        animatorSet = new AnimatorSet();

        AnimatorSet setOne = new AnimatorSet();
        // Example on a 1080 x 1920 screen: the path starts at (590, 1920), has its control point
        // at (320, 1096) and ends at (440, 274). Shift binds more loosely than division, so ctrlY
        // is (1920 / 7) << 2 = 274 * 4.
        int moveX = (screenWidth >> 1) + 50;
        int moveY = screenHeight;
        int endX = (screenWidth >> 1) - 100;
        int endY = screenHeight / 7;
        int ctrlX = (screenWidth >> 2) + 50;
        int ctrlY = screenHeight / 7 << 2;
        Path pathOne = new Path();
        pathOne.moveTo(moveX, moveY);
        pathOne.quadTo(ctrlX, ctrlY, endX, endY);

        PathMeasure measureOne = new PathMeasure();
        measureOne.setPath(pathOne, false);
        // The animated value is a distance along the path, from 0 to its full length. The update
        // listener is given the same PathMeasure together with this layout.
        ValueAnimator pathOneAnimator = ValueAnimator.ofFloat(0, measureOne.getLength());
        pathOneAnimator.addUpdateListener(new PathMoveListener2(this, measureOne));

        // Alpha goes from 0 to 1 and back to 0 over the run, so the ball is fully opaque at the
        // midpoint.
        ObjectAnimator alphaOneAnimator = ObjectAnimator.ofFloat(ballOne, "alpha", 0, 1, 0);
        alphaOneAnimator.addUpdateListener(new SplashBallAlphaListener(this));
        setOne.playTogether(pathOneAnimator, alphaOneAnimator);

        // Second ball animator
        AnimatorSet setTwo = new AnimatorSet();
        // On a 1080 x 1920 screen, this path starts at (270, 1920), has its control point at (530,
        // 1840) and ends at (590, 320).
        moveX = screenWidth / 4;
        moveY = screenHeight;
        endX = (screenWidth >> 1) + 50;
        endY = screenHeight / 6;
        ctrlX = (screenWidth >> 1) - 10;
        ctrlY = screenHeight - 80;
        Path pathTwo = new Path();
        pathTwo.moveTo(moveX, moveY);
        pathTwo.quadTo(ctrlX, ctrlY, endX, endY);

        PathMeasure measureTwo = new PathMeasure();
        measureTwo.setPath(pathTwo, false);
        ValueAnimator pathTwoAnimator = ValueAnimator.ofFloat(0, measureTwo.getLength());
        pathTwoAnimator.addUpdateListener(new PathMoveListener(this, measureTwo));

        ObjectAnimator alphaTwoAnimator = ObjectAnimator.ofFloat(ballTwo, "alpha", 0, 1, 0);
        alphaTwoAnimator.addUpdateListener(new SplashAlphaListener(this));
        setTwo.playTogether(pathTwoAnimator, alphaTwoAnimator);
        // This one-second delay belongs to the nested set and is not changed by the outer set's
        // duration. As a result, ball two finishes about a second after the others.
        setTwo.setStartDelay(1000);

        // Third ball animator
        AnimatorSet setThree = new AnimatorSet();
        moveX = (screenWidth >> 1) + 100;
        moveY = screenHeight;
        endX = (screenWidth >> 1) + 100;
        endY = screenHeight / 8;
        // The control point lies beyond the screen width. On a 1080-wide screen it is 200 + 154 *
        // 6 = 1124, giving a control point of (1124, 424). The path runs straight up from (640,
        // 1920) to (640, 240) and bends toward that point.
        ctrlX = 200 + screenWidth / 7 * 6;
        ctrlY = screenHeight / 7 + 150;
        Path pathThree = new Path();
        pathThree.moveTo(moveX, moveY);
        pathThree.quadTo(ctrlX, ctrlY, endX, endY);

        PathMeasure measureThree = new PathMeasure();
        measureThree.setPath(pathThree, false);
        ValueAnimator pathThreeAnimator = ValueAnimator.ofFloat(0, measureThree.getLength());
        pathThreeAnimator.addUpdateListener(new PathAnimationListener(this, measureThree));

        ObjectAnimator alphaThreeAnimator = ObjectAnimator.ofFloat(ballThree, "alpha", 0, 1, 0);
        alphaThreeAnimator.addUpdateListener(new SplashBallAlphaListener2(this));
        setThree.playTogether(pathThreeAnimator, alphaThreeAnimator);

        animatorSet.playTogether(setOne, setTwo, setThree);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // The duration is 4000 ms. AnimatorSet.setDuration and setInterpolator apply to the child
        // animations, so each path and fade takes four seconds.
        animatorSet.setDuration(4 * 10 * 100);
        animatorSet.start();
    }

    public void setListener(AnimatorListenerAdapter listener) {
        // animatorSet is created in onFinishInflate, so before that this method does nothing.
        // After it, the set is already running when the listener is attached.
        if (animatorSet == null) {
            return;
        }

        animatorSet.addListener(new DelegatingAnimatorListener(this, listener));
    }
}
