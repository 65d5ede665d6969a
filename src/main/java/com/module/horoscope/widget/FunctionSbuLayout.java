/*
 * pulseAnimator is built in onFinishInflate, so resume and pause work only after inflation, and
 * setCurrentDelegate must have been called before any click. A click on either the strip or its
 * button passes "features" to a static call, then starts the subscription page from the delegate's
 * parent fragment, which must itself be a CoreDelegate.
 */
package com.module.horoscope.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import com.module.horoscope.sbu.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;
import app.abtest.PalmViewTracker;
import app.abtest.SbusSource;
import palm.horoscope.tarot.reading.R;

/**
 * Subscription strip of the features tab. It shows only while the user is not VIP; its button
 * pulses while the page is visible and opens the subscription page.
 */
public class FunctionSbuLayout extends ConstraintLayout implements View.OnClickListener {
    private CoreDelegate currentDelegate;
    private ObjectAnimator pulseAnimator;

    public FunctionSbuLayout(Context context) {
        super(context);
    }

    public FunctionSbuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionSbuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View button = findViewById(R.id.function_sbu_btn);
        setOnClickListener(this);
        button.setOnClickListener(this);
        // Each leg takes 800 ms and REVERSE runs it from 1 to 0.6 and back, a 1.6 s cycle that
        // repeats until pause cancels it.
        pulseAnimator = ObjectAnimator.ofFloat(button, "alpha", 1f, 0.6f);
        pulseAnimator.setDuration(800);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    public void setCurrentDelegate(CoreDelegate delegate) {
        this.currentDelegate = delegate;
    }

    public final void refresh() {
        setVisibility(PalmViewTracker.getInstance().isVip() ? View.GONE : View.VISIBLE);
    }

    public final void resume() {
        // Call refresh before resume so the visibility is current; the isStarted check stops
        // repeated resumes from restarting the pulse partway through.
        if (getVisibility() == View.VISIBLE && !pulseAnimator.isStarted()) {
            pulseAnimator.start();
        }
    }

    public final void pause() {
        // cancel leaves the button's alpha wherever the pulse was at that moment.
        pulseAnimator.cancel();
    }

    @Override
    public void onClick(View v) {
        android.arch.lifecycle.zkjaEeH.lyRpxpJ("features");
        ((CoreDelegate) currentDelegate.getParentFragment()).start(SbusDelegate.newInstance(new SbusSource("features")));
    }
}
