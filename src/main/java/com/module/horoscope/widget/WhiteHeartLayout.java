/*
 * FrameLayout that, after inflation, finds its child HeartSpreadLayout by
 * R.id.white_heart_spread_layout. Its start and stop methods call that child's restartAnimation
 * and cancelAnimation. The four constructors only chain to FrameLayout.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import palm.horoscope.tarot.reading.R;

public class WhiteHeartLayout extends FrameLayout {

    /**
     * This field is null until onFinishInflate runs, and stays null if the id is missing or the
     * view is built in code. startSpread and stopSpread must therefore be called after inflation.
     */
    private HeartSpreadLayout heartSpreadLayout;

    public WhiteHeartLayout(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        // This four-argument FrameLayout constructor is available only from API 21.
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WhiteHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WhiteHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteHeartLayout(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        heartSpreadLayout = findViewById(R.id.white_heart_spread_layout);
    }

    public final void startSpread() {
        heartSpreadLayout.restartAnimation();
    }

    public final void stopSpread() {
        heartSpreadLayout.cancelAnimation();
    }
}
