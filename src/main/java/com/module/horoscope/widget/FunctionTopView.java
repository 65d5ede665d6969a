/*
 * Sets up the features tab's header once it is inflated: it bolds the title, makes the VIP
 * animation clickable and registers the view with PalmViewTracker, whose onChanged callback leads
 * to refresh. A tap while the user is not VIP opens the subscription screen from the parent of the
 * delegate passed to setDelegate, so setDelegate has to be called before the first tap. The host
 * calls pause and resume to stop and restart the animation in step with its own life cycle.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.sbu.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;
import app.abtest.LifecycleObserver;
import app.abtest.PalmViewTracker;
import app.abtest.SbusSource;
import palm.horoscope.tarot.reading.R;

/**
 * Top bar of the features tab: a title and the VIP animation, which opens the subscription page for
 * users who are not VIP. Registered with PalmViewTracker, so a change of VIP state replays it.
 */
public class FunctionTopView extends ConstraintLayout implements View.OnClickListener, LifecycleObserver {
    LottieAnimationView animationView;
    private CoreDelegate delegate;

    public FunctionTopView(Context context) {
        super(context);
    }

    public FunctionTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        AppCompatTextView titleLabel = findViewById(R.id.top_label);
        animationView = findViewById(R.id.vip_anim_view);
        animationView.setOnClickListener(this);
        // Registering here ties tracker notifications to this instance as soon as its child views
        // have been found.
        PalmViewTracker.getInstance().register(this);
        titleLabel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    public void setDelegate(CoreDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // Both the id check and a non-VIP state are needed, so for a VIP user the tap does
        // nothing.
        if (v.getId() == R.id.vip_anim_view && !PalmViewTracker.getInstance().isVip()) {
            android.arch.lifecycle.zkjaEeH.lyRpxpJ("icon");
            ((CoreDelegate) delegate.getParentFragment()).start(SbusDelegate.newInstance(new SbusSource("icon")));
        }
    }

    public final void refresh() {
        // Posting moves the badge work onto the view's message queue instead of running it inside
        // the tracker's callback.
        animationView.post(new VipAnimationRunnable2(this));
    }

    @Override
    public final void onChanged() {
        refresh();
    }

    public final void pause() {
        // The guards keep pause and resume from repeating themselves: an animation that is not
        // running is not paused, and a running one is not resumed.
        if (animationView.isAnimating()) {
            animationView.pauseAnimation();
        }
    }

    public final void resume() {
        if (!animationView.isAnimating()) {
            animationView.resumeAnimation();
        }
    }
}
