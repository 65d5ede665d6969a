/*
 * Slowly zooms the image between 1.0 and 1.2 times and back while the view is attached. One
 * ValueAnimator is built on first attach and repeats forever in reverse mode, taking 8 seconds in
 * each direction. Each update rebuilds a scale matrix, which onDraw applies to a second draw of
 * the drawable. Detaching cancels the animator and removes its listeners.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

public class SplashBgView extends AppCompatImageView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    private ValueAnimator scaleAnimator;
    private Matrix scaleMatrix;
    private SplashBgCallback callback;

    public SplashBgView(Context context) {
        this(context, null);
    }

    public SplashBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SplashBgCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (scaleAnimator == null) {
            scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.2f);
            scaleAnimator.setDuration(8000);
            scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimator.addUpdateListener(this);
            // -1 is ValueAnimator.INFINITE. With REVERSE, one full in-and-out cycle takes 16
            // seconds.
            scaleAnimator.setRepeatCount(-1);
            scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }

        // This view is added as a lifecycle listener only if a callback was set before attach.
        if (callback != null) {
            scaleAnimator.addListener(this);
        }

        scaleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (scaleAnimator != null) {
            // Listeners are removed before cancel, so cancelling fires no end or cancel callbacks.
            scaleAnimator.removeAllListeners();
            scaleAnimator.removeAllUpdateListeners();
            scaleAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until the first update the matrix is null, and only the normal image from super.onDraw
        // appears. After that, the scaled drawable is drawn on top, and restoreToCount undoes the
        // concat.
        if (scaleMatrix != null) {
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.concat(scaleMatrix);
            getDrawable().draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        if (scaleMatrix == null) {
            // The copy of the view matrix is reset right away, so only the scale below takes
            // effect.
            scaleMatrix = new Matrix(getMatrix());
        }

        scaleMatrix.reset();
        // The pivot is the horizontal center at one third of the height. For a 1080 x 1920 view at
        // scale 1.2, the point (540, 640) stays fixed and the image grows around it. Both pivot
        // values use integer division.
        scaleMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 3);
        invalidate();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
