/*
 * Draws text with one or two stacked shadow glows read from XML attributes. The constructors fill
 * a list of shadow settings, and onDraw repeats the text pass once for each entry with that shadow
 * applied. Without attributes the list stays empty, and the view draws like a plain text view.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.R;

import java.util.ArrayList;

public class ShineTextView extends AppCompatTextView {
    private ArrayList<ShineParams> shines;

    public ShineTextView(Context context) {
        super(context);

        initShines(null);
    }

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initShines(attrs);
    }

    public ShineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initShines(attrs);
    }

    private void initShines(AttributeSet attrs) {
        shines = new ArrayList<ShineParams>();

        if (null != attrs) {
            // Indices follow the styleable order: 0 to 3 are the first glow's color, dx, dy and
            // radius, and 4 to 7 are the second glow's. A glow is added only when its color
            // attribute is present.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ShineTextView);
            if (a.hasValue(0)) {
                float radius = a.getFloat(3, 0.0f);
                float dx = a.getFloat(1, 0.0f);
                float dy = a.getFloat(2, 0.0f);
                int color = a.getColor(0, 0xFF000000);
                addShine(radius, dx, dy, color);
            }
            if (a.hasValue(4)) {
                float radius = a.getFloat(7, 0.0f);
                float dx = a.getFloat(5, 0.0f);
                float dy = a.getFloat(6, 0.0f);
                int color = a.getColor(4, 0xFF2B88F6);
                addShine(radius, dx, dy, color);
            }
            // Recycling returns the typed array, so it must come after all reads.
            a.recycle();
        }
    }

    private void addShine(float radius, float dx, float dy, int color) {
        shines.add(new ShineParams(radius, dx, dy, color));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The first pass draws with whatever shadow is current, which after one frame is the last
        // glow's. Compound drawables are then cleared, so later passes and later frames draw no
        // icons. For example, two glows give three text passes per frame.
        super.onDraw(canvas);
        setCompoundDrawables(null, null, null, null);
        for (ShineParams params : shines) {
            setShadowLayer(params.radius, params.dx, params.dy, params.color);
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View.MeasureSpec.getMode(widthMeasureSpec);
        View.MeasureSpec.getMode(heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
