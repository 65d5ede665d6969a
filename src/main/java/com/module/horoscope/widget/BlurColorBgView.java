/*
 * Draws one filled rounded rectangle with a blurred edge in a configurable color, giving a soft
 * colored shadow. Color, blur radius and corner radius are read from XML attributes once at
 * construction, and the paint built from them is reused for every draw.
 */
package com.module.horoscope.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class BlurColorBgView extends View {
    private int blurRadius;
    private int cornerRadius;
    private int shadowColor;
    private Paint blurPaint;

    public BlurColorBgView(Context context) {
        this(context, null);
    }

    public BlurColorBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BlurColorBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readAttributes(context, attrs);
        this.initPaint();

    }

    @TargetApi(21)
    public BlurColorBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.readAttributes(context, attrs);
        this.initPaint();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, com.module.horoscope.R.styleable.BlurColorBgView);
        // Attribute indexes follow the styleable order: 0 is the color (red by default), 1 the
        // blur radius and 2 the corner radius (both 10 px by default).
        this.shadowColor = ta.getColor(0, Color.RED);
        this.blurRadius = ta.getDimensionPixelSize(1, 10);
        this.cornerRadius = ta.getDimensionPixelSize(2, 10);
        ta.recycle();
    }

    private void initPaint() {
        // BlurMaskFilter is not applied under hardware acceleration, so this view draws in a
        // software layer.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, (Paint) null);
        this.blurPaint = new Paint();
        this.blurPaint.setAntiAlias(true);
        this.blurPaint.setColor(this.shadowColor);
        this.blurPaint.setStyle(Paint.Style.FILL);
        this.blurPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by the blur radius on every side so the blur spreading outward
        // stays inside the view. For example, a 200 by 100 view with radius 10 fills 10,10 to
        // 190,90.
        RectF blurRectF = new RectF((float) this.blurRadius, (float) this.blurRadius, (float) (this.getWidth() - this.blurRadius), (float) (this.getHeight() - this.blurRadius));
        canvas.drawRoundRect(blurRectF, (float) this.cornerRadius, (float) this.cornerRadius, this.blurPaint);
    }
}
