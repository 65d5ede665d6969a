/*
 * A clickable panel that starts gone and fully transparent. When animateIn runs, it slides up 500
 * pixels while fading in. A click on it calls one of three OnModeClickListener methods.
 * refreshMode sets the click mode from the subscription state that PalmViewTracker holds, and it
 * needs setActivity and inflation to have run first. onClick then looks up the action for that
 * mode in ScanPhaseSwitchMap.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.abtest.OnModeClickListener;
import app.abtest.PalmViewTracker;

import palm.horoscope.tarot.reading.R;

public class TarotAdVideoLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * These are display modes passed to setMode. They are separate from mode, which holds a
     * ScanPhase value used only to route clicks.
     */
    private static int MODE_PLAIN = 1;
    private static int MODE_AD = 2;
    private Activity activity;
    /**
     * UI
     */
    private AppCompatTextView meaningView;
    private AppCompatTextView adLabelView;

    /**
     * action
     */
    private int mode;
    private int currentMode = MODE_PLAIN;
    private OnModeClickListener modeClickListener = null;

    public TarotAdVideoLayout(@NonNull Context context) {
        this(context, null);
    }

    public TarotAdVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TarotAdVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetVisibility();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TarotAdVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        resetVisibility();
    }

    /**
     * Both constructors call this, so the panel stays hidden and transparent until animateIn fades
     * it in.
     */
    private void resetVisibility() {
        setAlpha(0);
        setVisibility(GONE);
    }

    public void setOnModeClickListener(OnModeClickListener listener) {
        modeClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        meaningView = findViewById(R.id.tarot_selection_get_meaning_tv);
        adLabelView = findViewById(R.id.ad_label_tv);

        // The whole panel is the click target. The two children found above are only restyled by
        // setMode.
        setOnClickListener(this);
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Uses the views bound in onFinishInflate, so it must not run before inflation completes.
     */
    private void setMode(int mode) {
        currentMode = mode;
        if (currentMode == MODE_PLAIN) {
            meaningView.setCompoundDrawables(null, null ,null ,null);
            adLabelView.setVisibility(GONE);
        } else if (currentMode == MODE_AD) {
            meaningView.setCompoundDrawables(null, null ,null ,null);
            adLabelView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        zkjaEeH.numZito();
        if (modeClickListener == null) {
            return;
        }
        // The action is read from ScanPhaseSwitchMap.modeActions at index mode - 1. A value of 1
        // goes to the video path, 2 to the pay path and 3 to the VIP path; any other value does
        // nothing.
        switch (ScanPhaseSwitchMap.modeActions[mode - 1]) {
            case 1:
                modeClickListener.onVideoModeClick();
                break;
            case 2:
                modeClickListener.onPayModeClick();
                break;
            case 3:
                modeClickListener.onVipModeClick();
                break;
            default:
                break;
        }
    }

    public final void animateIn(AnimatorListenerAdapter listener) {
        // The panel starts 500 px below its resting place. Over 1000 ms it moves back to 0 while
        // alpha goes from its current value, 0 after construction, to 1.
        setTranslationY(500f);
        animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(1000L)
                .setListener(new VisibilityStartListener(this, listener))
                .start();
    }

    public final void refreshMode() {
        // Without an activity the call does nothing and mode keeps its previous value.
        if (activity == null)
            return;
        // Subscribers get MODE_THIRD and everyone else gets MODE_FIRST. Both cases show the plain
        // display.
        if (PalmViewTracker.getInstance().isSubscribed()) {
            mode = ScanPhase.MODE_THIRD;
            setMode(MODE_PLAIN);
        } else {
            mode = ScanPhase.MODE_FIRST;
            setMode(MODE_PLAIN);
        }
    }
}
