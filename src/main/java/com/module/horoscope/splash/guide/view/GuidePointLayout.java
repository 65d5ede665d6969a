/*
 * Draws a four-point step indicator: each showNth method sets R.drawable.h3 on the Nth point and
 * R.drawable.h4 on the other three. Every method writes all four images, so calls can come in any
 * order and the last one decides the look. The views are found in onFinishInflate, which must run
 * before any show method.
 */
package com.module.horoscope.splash.guide.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import palm.horoscope.tarot.reading.R;

public class GuidePointLayout extends ConstraintLayout {

    /**
     * Looked up by ids iv1 to iv4 in onFinishInflate; null until then.
     */
    private AppCompatImageView point1View;
    private AppCompatImageView point2View;
    private AppCompatImageView point3View;
    private AppCompatImageView point4View;

    public GuidePointLayout(Context context) {
        super(context);
    }

    public GuidePointLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuidePointLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        point1View = findViewById(R.id.iv1);
        point2View = findViewById(R.id.iv2);
        point3View = findViewById(R.id.iv3);
        point4View = findViewById(R.id.iv4);
    }

    /**
     * No state is kept besides the images, so nothing records which point is current.
     */
    public final void showFirstPoint() {
        point1View.setImageResource(R.drawable.h3);
        point2View.setImageResource(R.drawable.h4);
        point3View.setImageResource(R.drawable.h4);
        point4View.setImageResource(R.drawable.h4);
    }

    /**
     * For example, showSecondPoint leaves iv2 with h3 and iv1, iv3 and iv4 with h4.
     */
    public final void showSecondPoint() {
        point1View.setImageResource(R.drawable.h4);
        point2View.setImageResource(R.drawable.h3);
        point3View.setImageResource(R.drawable.h4);
        point4View.setImageResource(R.drawable.h4);
    }

    public final void showThirdPoint() {
        point1View.setImageResource(R.drawable.h4);
        point2View.setImageResource(R.drawable.h4);
        point3View.setImageResource(R.drawable.h3);
        point4View.setImageResource(R.drawable.h4);
    }

    public final void showFourthPoint() {
        point1View.setImageResource(R.drawable.h4);
        point2View.setImageResource(R.drawable.h4);
        point3View.setImageResource(R.drawable.h4);
        point4View.setImageResource(R.drawable.h3);
    }
}
