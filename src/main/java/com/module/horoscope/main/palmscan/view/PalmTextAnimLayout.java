/*
 * Status line for a scan: a text with either a spinner or a success icon, plus slide-and-fade
 * animations for the whole line. setLoading and showSuccess swap the spinner and the icon, and
 * fadeOutProgress fades only the spinner. fadeOutUp and fadeInFromBelow move the whole layout by
 * 200 px while fading it.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;

import palm.horoscope.tarot.reading.R;

public class PalmTextAnimLayout extends ConstraintLayout
{
    private AppCompatTextView scanText;
    private ProgressBar scanProgressBar;
    AppCompatImageView scanSuccessIcon;

    public PalmTextAnimLayout(Context context)
    {
        super(context);
    }

    public PalmTextAnimLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PalmTextAnimLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        scanText = findViewById(R.id.scan_tv);
        scanProgressBar = findViewById(R.id.scan_progress_bar);
        scanSuccessIcon = findViewById(R.id.scan_success_iv);
    }

    public void setLoading(int strId)
    {
        scanText.setText(strId);
        scanProgressBar.setVisibility(VISIBLE);
        scanSuccessIcon.setVisibility(GONE);
    }

    public final void fadeOutProgress()
    {
        // Fades only the spinner, over 350 ms, and hands the end of the fade to
        // FadeOutEndListener.
        ViewPropertyAnimator alove =
                scanProgressBar.animate().alpha(0f).setDuration(350L).setListener(new FadeOutEndListener(this));
        alove.start();
    }

    public final void showSuccess()
    {
        scanProgressBar.setVisibility(GONE);
        scanSuccessIcon.setVisibility(VISIBLE);
    }

    public final void fadeOutUp(
            AnimatorListenerAdapter adapter)
    {
        // Moves up 200 px from the rest position while fading out, both over 500 ms at constant
        // speed; the offset is left in place afterwards, so fadeInFromBelow is needed to bring the
        // line back.
        ObjectAnimator translate = ObjectAnimator.ofFloat(this, "translationY", 0, -200);
        ObjectAnimator fold = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, fold);
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        // Only fadeInFromBelow skips a null listener; here the adapter is added as given.
        set.addListener(adapter);
        set.start();
    }

    public final void fadeInFromBelow(
            AnimatorListenerAdapter listener)
    {
        // 从下往上
        ObjectAnimator translate = ObjectAnimator.ofFloat(this, "translationY", 200, 0);
        // Both properties jump to their start values, +200 px and alpha 0, when the set starts,
        // then reach 0 and 1 after 500 ms.
        ObjectAnimator disappear = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, disappear);
        set.setDuration(500);
        set.setInterpolator(new LinearInterpolator());
        if (listener != null)
        {
            set.addListener(listener);
        }
        set.start();
    }
}
