/*
 * Draws two faint, centred white circles and pulses them. onSizeChanged derives the centre and
 * radii from the view size, and onDraw draws currentRadius and outerRadius around that centre.
 * startPulse runs an infinite four-second cycle whose per-frame values go to update listeners that
 * receive this view and one of its paints. For example, a 200x300 view gets centre (100, 150),
 * maxRadius 100, inner 40, outer 70, and a pulse range of 56 to 100.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleScaleView extends View {
    private float centerX;
    private float centerY;
    private float outerRadius;
    private float innerRadius;
    private float maxRadius;
    private Paint innerPaint;
    private Paint outerPaint;
    private AnimatorSet animSet;
    private ValueAnimator outerAlphaAnimator;

    public CircleScaleView(Context context) {
        super(context);
        initPaints();
    }

    public CircleScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CircleScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public CircleScaleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2f;
        centerY = h / 2f;
        // The smaller side sets the radius, so the circles fit inside non-square views.
        maxRadius = Math.min(w, h) / 2f;
        // The drawn circle starts at full size until a pulse changes it.
        currentRadius = maxRadius;
        innerRadius = maxRadius * 0.4f;
        outerRadius = maxRadius * 0.7f;
        invalidate();
    }

    private void initPaints() {
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(Color.WHITE);
        // Alpha 10 out of 255 makes both circles barely visible; the alpha animators vary the
        // paints in the 0 to 10 range.
        innerPaint.setAlpha(10);
        innerPaint.setStyle(Paint.Style.FILL);
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setColor(Color.WHITE);
        outerPaint.setAlpha(10);
        outerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * This is the only radius onDraw uses for the inner paint; it is left package-visible, so code
     * outside the class can set it.
     */
    float currentRadius;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, currentRadius, innerPaint);
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
    }

    public final void startPulse() {
        // Cancelling first keeps repeated calls from stacking animators that would fight over the
        // same paints.
        stopPulse();
        animSet = new AnimatorSet();
        // The pulse starts at 80% of outerRadius, so it needs onSizeChanged to have run first;
        // before layout, both ends are 0.
        ValueAnimator animator = ValueAnimator.ofFloat(outerRadius * 0.8f, maxRadius);
        animator.addUpdateListener(new CircleScaleListener(this));
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(10, 0);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this,innerPaint));
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        // The set's duration overrides both child animators, so they cycle in lockstep every 4000
        // ms.
        animSet.setDuration(4000);
        animSet.playTogether(animator, alphaAnimator);
        animSet.start();

        // This animator is not part of animSet. isAnimating does not reach it; it repeats until
        // stopPulse cancels it.
        outerAlphaAnimator = ValueAnimator.ofInt(0, 10);
        outerAlphaAnimator.addUpdateListener(new CircleScaleAlphaListener(this,outerPaint));
        outerAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        outerAlphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        outerAlphaAnimator.setDuration(4000);
        outerAlphaAnimator.start();
    }

    public final boolean isAnimating() {
        return animSet != null && animSet.isRunning();
    }

    public final void stopPulse() {
        // With no set ever started, there is nothing to cancel, including outerAlphaAnimator,
        // which is only created alongside the set.
        if (null == animSet) {
            return;
        }
        animSet.cancel();
        if (outerAlphaAnimator != null) {
            outerAlphaAnimator.cancel();
        }
    }
}
