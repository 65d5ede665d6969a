package com.module.horoscope.main.palmscan.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.main.palmscan.PalmHandPart;

/**
 * The line from a hand point to its tag text: it starts at the corner on the point and grows
 * across to the text as progress goes from 0 to 1.
 */
public class HandLineView extends View {

    float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean pointRight = true;
    private boolean pointBottom = true;

    public HandLineView(Context context) {
        this(context, null);
    }

    public HandLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
    }

    public final void setLineColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Which corner of the line lies on the hand point, from where the tag sits for this part. */
    public final void setPalmForm(PalmHandPart part) {
        switch (part) {
            case LEFT_INDEX:
            case LEFT_MIDDLE:
            case LEFT_LL:
            case RIGHT_LITTLE:
            case RIGHT_RING:
            case RIGHT_AL:
                pointRight = true;
                pointBottom = true;
                break;
            case LEFT_BL:
            case RIGHT_WL:
                pointRight = true;
                pointBottom = false;
                break;
            case LEFT_WL:
            case RIGHT_BL:
                pointRight = false;
                pointBottom = false;
                break;
            default:
                pointRight = false;
                pointBottom = true;
                break;
        }
        invalidate();
    }

    /** Draws the line in over 500 ms; the listener hears its end. */
    public final void setLineListener(AnimatorListenerAdapter listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500L);
        animator.addUpdateListener(new HandLineUpdateListener(this));
        animator.addListener(new HandLineEndListener(this, listener));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        float startX = pointRight ? w : 0f;
        float startY = pointBottom ? h : 0f;
        float endX = pointRight ? 0f : w;
        float endY = pointBottom ? 0f : h;
        canvas.drawLine(startX, startY, startX + (endX - startX) * progress, startY + (endY - startY) * progress, paint);
    }
}
