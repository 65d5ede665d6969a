/*
 * Top bar with a bold title, a settings icon and a Lottie VIP badge. onFinishInflate wires both
 * icons to this click handler and registers the view with PalmViewTracker as a ResumeListener, so
 * each onResume restarts the VIP animation. Clicks push new screens through the parent fragment of
 * the CoreDelegate given to setDelegate. setDelegate must therefore be called before any click
 * arrives, or delegate is still null.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import app.abtest.PageEntry;
import app.abtest.PalmViewTracker;
import app.abtest.ResumeListener;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.main.setting.SettingDelegate;
import com.module.horoscope.sbu.SbusDelegate;
import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

public class PalmTruthTopView extends ConstraintLayout implements View.OnClickListener, ResumeListener {
    private AppCompatTextView titleLabel;
    private AppCompatImageView settingIcon;
    LottieAnimationView vipAnimView;

    /**
     * Fragment that hosts this bar. Its parent fragment is cast to CoreDelegate and used to start
     * new screens.
     */
    private CoreDelegate delegate;

    public PalmTruthTopView(Context context) {
        super(context);
    }

    public PalmTruthTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmTruthTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleLabel = findViewById(R.id.top_label_pt);
        settingIcon = findViewById(R.id.setting_icon_pt);
        vipAnimView = findViewById(R.id.vip_anim_view_pt);
        settingIcon.setOnClickListener(this);
        vipAnimView.setOnClickListener(this);
        PalmViewTracker.getInstance().register(this);
        titleLabel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    public void onClick(View view) {
        // The settings icon always opens SettingDelegate. The VIP badge opens SbusDelegate with a
        // PageEntry tagged "icon", but only while PalmViewTracker reports VIP as not enabled;
        // otherwise the click does nothing. Clicks from any other id fall through to the empty
        // default.
        switch (view.getId()) {
            case R.id.setting_icon_pt:
                android.arch.lifecycle.zkjaEeH.QQnjXRh();
                ((CoreDelegate) delegate.getParentFragment()).start(
                        new SettingDelegate());
                break;
            case R.id.vip_anim_view_pt:
                if (!PalmViewTracker.getInstance().isVipEnabled()) {
                    android.arch.lifecycle.zkjaEeH.lyRpxpJ("icon");
                    PageEntry entry = new PageEntry("icon");
                    ((CoreDelegate) delegate.getParentFragment()).start(
                            SbusDelegate.newInstance(entry));
                }
                break;
            default:
        }
    }

    public final void startVipAnimation() {
        // Posting to the Lottie view defers the start to a later pass of the view's message queue
        // instead of starting synchronously, which also covers calls made from onResume.
        vipAnimView.post(new VipAnimationStarter(this));
    }

    @Override
    public final void onResume() {
        startVipAnimation();
    }

    public void setDelegate(CoreDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Pausing and resuming first check isAnimating, so repeated calls do not toggle the state back
     * and forth.
     */
    public final void pauseVipAnimation() {
        if (vipAnimView.isAnimating()) {
            vipAnimView.pauseAnimation();
        }
    }

    public final void resumeVipAnimation() {
        if (!vipAnimView.isAnimating()) {
            vipAnimView.resumeAnimation();
        }
    }

    public void setTitle(@StringRes int textId) {
        titleLabel.setText(textId);
    }

}
