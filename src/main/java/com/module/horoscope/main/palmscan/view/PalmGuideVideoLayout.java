/*
 * Plays a looping guide video inside a card and lays timed captions over it that change as the
 * clip runs. A 19-second int animator, restarted on each repeat, supplies the elapsed second that
 * updateGuideText turns into one of five caption styles. The chosen phase is kept in the text
 * view's tag, so each style is applied once per pass. showGuide, resumeGuide, hideGuide and
 * pauseGuide create, replace, pause or destroy the shared playback controller along with that
 * animator. animateOut and animateIn shrink the whole layout toward the top-right corner and grow
 * it back.
 */
package com.module.horoscope.main.palmscan.view;

import app.abtest.AppContextHolder;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.main.palmscan.PalmScanGuideConfig;
import com.module.horoscope.widget.video.FixedTextureVideoView;
import com.module.horoscope.widget.video.VideoPlaybackController;

import palm.horoscope.tarot.reading.R;

public class PalmGuideVideoLayout extends ConstraintLayout
{
    /**
     * Read once at class load through AppContextHolder.getAppContext(), so the app context must exist
     * before this class is first used. The int cast drops the fraction, e.g. 46.75 px becomes 46.
     */
    private static final float edgeOffset =
            (int) AppContextHolder.getAppContext().getResources().getDimension(R.dimen.dp_17);
    /**
     * Truncated to whole pixels like edgeOffset; used as the gap between the icon and the caption
     * in phases 2 and 4.
     */
    static final int drawablePadding =
            (int) AppContextHolder.getAppContext().getResources().getDimension(R.dimen.dp_5);

    private CardView cardView;
    FixedTextureVideoView videoView;
    AppCompatTextView startButton;
    AppCompatTextView videoText;

    private ObjectAnimator textFadeAnimator;
    private ValueAnimator progressAnimator;

    private VideoPlaybackController videoPlayer;

    AnimationStopCallback startClickListener;

    public void setOnStartClickListener(
            AnimationStopCallback startClickListener)
    {
        this.startClickListener = startClickListener;
    }

    public PalmGuideVideoLayout(Context context)
    {
        super(context);
    }

    public PalmGuideVideoLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PalmGuideVideoLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    int state = 0;

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        cardView = findViewById(R.id.card_view);
        videoView = findViewById(R.id.video_view);
        startButton = findViewById(R.id.start);
        videoText = findViewById(R.id.video_tv);

        videoText.setTextSize(24);

        startButton.setOnClickListener(new PalmGuideClickListener(this));

        // Reused for every caption change; fadeInText only adjusts its duration, so each fade runs
        // the caption's alpha from 0 to 1.
        textFadeAnimator = ObjectAnimator.ofFloat(videoText, "alpha", 0f, 1f);
        // With a linear interpolator over 19000 ms, the int value tracks elapsed whole seconds,
        // truncated: at 4500 ms it reads (int) 4.5 = 4, which updateGuideText maps to phase 2.
        progressAnimator = ValueAnimator.ofInt(0, 19);
            progressAnimator.setDuration(19000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        // -1 is ValueAnimator.INFINITE, so the caption cycle loops until hideGuide, pauseGuide or
        // animateOut cancels it.
        progressAnimator.setRepeatCount(-1);
        progressAnimator.setRepeatMode(ValueAnimator.RESTART);
        progressAnimator.addListener(new PalmGuideRepeatListener(this));
        progressAnimator.addUpdateListener(new PalmGuideUpdateListener(this));
    }

    /**
     * Makes a fresh playback controller on each call without releasing the previous one, so
     * callers destroy any existing videoPlayer first, as showGuide and pauseGuide do.
     */
    void startVideo()
    {
        // Once the guide has been shown before, the start button is disabled; nothing in this
        // class enables it again.
        if (PalmScanGuideConfig.getInstance().getGuideShown())
        {
            startButton.setEnabled(false);
        }

        videoPlayer = new VideoPlaybackController(videoView, true);

        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoPlayer.play("android.resource://" + getContext().getPackageName() + "/2131623937");

        progressAnimator.start();
    }

    /**
     * Sets the fade length, but a fade already running is not restarted, so the alpha does not
     * jump back to 0 mid-fade.
     */
    void fadeInText(long duration)
    {
        textFadeAnimator.setDuration(duration);
        if (!textFadeAnimator.isRunning())
        {
            textFadeAnimator.start();
        }
    }

    // ------------------------------ 状态
    public final void showGuide()
    {
        // Undoes the transform left by animateOut without animation, and destroys any existing
        // player before startVideo makes a new one, so repeat calls restart playback with a new
        // controller.
        zkjaEeH.GJGUzTR();

        // 恢复动画
        setTranslationX(0);
        setTranslationY(0);
        setScaleX(1f);
        setScaleY(1f);
        setVisibility(VISIBLE);

        // Setting a click listener makes the whole layout clickable, so taps on it are consumed
        // here rather than passing to views below.
        setOnClickListener(new PalmGuideNoOpClickListener(this));

        if (videoPlayer != null)
        {
            videoPlayer.destroy();
        }

        startVideo();
    }

    /**
     * Does nothing once the layout is GONE; otherwise it clears the caption, pauses the player
     * without destroying it and stops the caption clock, leaving visibility unchanged.
     */
    public final void hideGuide()
    {
        if (getVisibility() == GONE)
        {
            return;
        }

        if (videoPlayer != null)
        {
            videoText.setText("");
            videoPlayer.pause();
        }

        if (progressAnimator != null)
        {
            progressAnimator.cancel();
        }
    }

    /**
     * Also a no-op when GONE. With a player present it tears it down, resets the caption to phase
     * 1 and starts a new player and clock; with no player yet it only starts the clock.
     */
    public final void resumeGuide()
    {
        if (getVisibility() == GONE)
        {
            return;
        }

        // 如果不是隐藏的状态, 那么需要暂停掉
        if (videoPlayer != null)
        {
            pauseGuide();

            resetTextStyle();

            // 重新播放
            startVideo();
        }

        if (progressAnimator != null)
        {
            progressAnimator.start();
        }
    }

    /**
     * Unlike hideGuide, this destroys the player instead of pausing it and runs whatever the
     * visibility; the field keeps its reference until startVideo assigns a new controller.
     */
    public final void pauseGuide()
    {
        if (videoPlayer != null)
        {
            videoPlayer.destroy();
        }

        if (progressAnimator != null)
        {
            progressAnimator.cancel();
        }
    }

    // ------------------------------ 动画
    public final void animateOut()
    {
        // The caption is hidden at once rather than shrinking with the rest.
        videoText.setAlpha(0f);

        // If the layout fills the screen, its centre moves to the top-right corner inset by
        // edgeOffset: on a 1080×1920 screen with edgeOffset 46, x = 540 − 46 = 494 and y = −(960 −
        // 46) = −914.
        float targetX = com.amazon.utils.ScreenUtils.getScreenWidth() / 2f - edgeOffset;
        float targetY = -(com.amazon.utils.ScreenUtils.getScreenHeight() / 2f - edgeOffset);

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0.1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0.1f);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this, "translationX", 0, targetX);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this, "translationY", 0, targetY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);

        // No duration is set, so the five animators run together for ValueAnimator's 300 ms
        // default.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, translateX, translateY, alpha);
        set.addListener(new PalmGuideVideoListener(this));
        set.start();

        // 需要停止动画
        if (progressAnimator != null)
        {
            progressAnimator.cancel();
        }
    }

    public final void animateIn()
    {
        // Reverses animateOut, starting from the exact half-screen offsets without the edgeOffset
        // inset and ending at the identity transform and full alpha; default 300 ms durations
        // apply here too.
        zkjaEeH.GJGUzTR();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.1f, 1f);
        ObjectAnimator translateX =
                ObjectAnimator.ofFloat(this, "translationX", com.amazon.utils.ScreenUtils.getScreenWidth() / 2f, 0);
        ObjectAnimator translateY =
                ObjectAnimator.ofFloat(this, "translationY", -com.amazon.utils.ScreenUtils.getScreenHeight() / 2f, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY, translateX, translateY, alpha);
        set.addListener(new AnimShowEndListener(this));
        set.start();
    }

    /**
     * Puts the caption into the phase-1 look, centred by constraints on all four parent edges, and
     * tags it PHASE_1 so updateGuideText skips re-applying phase 1 during seconds 1–2.
     */
    void resetTextStyle()
    {
        ConstraintLayout.LayoutParams params =
                (LayoutParams) videoText.getLayoutParams();
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;
        params.topToTop = LayoutParams.PARENT_ID;
        params.bottomToBottom = LayoutParams.PARENT_ID;
        videoText.setLayoutParams(params);

        videoText.setGravity(Gravity.CENTER);

        videoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        videoText.setAlpha(0f);
        videoText.setText(R.string.jf);
        videoText.setTextColor(getResources().getColor(R.color.e3));
        videoText.setTag(GuideTextPhase.PHASE_1);

        videoText.setTextSize(24);

        videoText.setLineSpacing(0f, 1.2f);

        setVisibility(VISIBLE);

        // 重置动画, 然后执行淡入动画
        fadeInText(2000);
    }

    // Switches the guide text to the phase that matches the animator's current value
    static void updateGuideText(PalmGuideVideoLayout layout, ValueAnimator animator)
    {
        // Horizontal constraints are changed on every tick, but the params object is only written
        // back when a phase changes.
        ConstraintLayout.LayoutParams params =
                (LayoutParams) layout.videoText.getLayoutParams();
        params.leftToLeft = LayoutParams.PARENT_ID;
        params.rightToRight = LayoutParams.PARENT_ID;

        // No branch matches the values 0, 3 and 10, so the caption already shown stays as it is
        // during those seconds.
        int second = (Integer) animator.getAnimatedValue();
        if (second > 0 && second < 3)
        {
            // The tag holds the last applied phase, so this block runs once when the clock enters
            // the range, not on every frame.
            if (layout.videoText.getTag() != GuideTextPhase.PHASE_1)
            {
                // Phase 1 restores the bottom constraint, so the caption is centred vertically
                // again after phases 2–5 unset it.
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.PARENT_ID;
                layout.videoText.setLayoutParams(params);
                layout.videoText.setGravity(Gravity.CENTER);
                layout.videoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                layout.videoText.setText(R.string.jf);
                layout.videoText.setTextColor(layout.getResources().getColor(R.color.e3));
                layout.videoText.setTag(GuideTextPhase.PHASE_1);
                layout.videoText.setTextSize(24);
                layout.videoText.setLineSpacing(0f, 1.2f);
                layout.fadeInText(1300);
            }
        }
        else if (second > 3 && second <= 6)
        {
            if (layout.videoText.getTag() != GuideTextPhase.PHASE_2)
            {
                params.topToTop = LayoutParams.PARENT_ID;
                // Unsetting the bottom constraint pins the caption to the top edge for phases 2 to
                // 5.
                params.bottomToBottom = LayoutParams.UNSET;
                layout.videoText.setLayoutParams(params);
                layout.videoText.setGravity(Gravity.START);
                // Phases 2 and 4 put the hb drawable to the left of start-aligned text; phases 1,
                // 3 and 5 clear it.
                Drawable drawable = layout.getResources().getDrawable(R.drawable.hb);
                layout.videoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                layout.videoText.setCompoundDrawablePadding(drawablePadding);
                layout.videoText.setText(R.string.jb);
                layout.videoText.setTextColor(layout.getResources().getColor(R.color.e3));
                layout.videoText.setTag(GuideTextPhase.PHASE_2);
                layout.videoText.setTextSize(18);
                layout.videoText.setLineSpacing(0f, 1f);
                // Later phases fade in over 200 ms, against 1300 ms for phase 1 and 2000 ms from
                // resetTextStyle.
                layout.fadeInText(200);
            }
        }
        else if (second >= 7 && second < 10)
        {
            if (layout.videoText.getTag() != GuideTextPhase.PHASE_3)
            {
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.UNSET;
                layout.videoText.setLayoutParams(params);
                layout.videoText.setGravity(Gravity.CENTER);
                layout.videoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                layout.videoText.setText(R.string.jc);
                layout.videoText.setTag(GuideTextPhase.PHASE_3);
                layout.videoText.setTextSize(18);
                layout.videoText.setTextColor(layout.getResources().getColor(R.color.e2));
                layout.videoText.setLineSpacing(0f, 1f);
                layout.fadeInText(200);
            }
        }
        else if (second > 10 && second <= 14)
        {
            if (layout.videoText.getTag() != GuideTextPhase.PHASE_4)
            {
                params.topToTop = LayoutParams.PARENT_ID;
                params.bottomToBottom = LayoutParams.UNSET;
                layout.videoText.setLayoutParams(params);
                layout.videoText.setGravity(Gravity.START);
                Drawable drawable = layout.getResources().getDrawable(R.drawable.hb);
                layout.videoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                layout.videoText.setCompoundDrawablePadding(drawablePadding);
                layout.videoText.setText(R.string.jd);
                layout.videoText.setTag(GuideTextPhase.PHASE_4);
                layout.videoText.setTextColor(layout.getResources().getColor(R.color.e3));
                layout.videoText.setTextSize(18);
                layout.videoText.setLineSpacing(0f, 1f);
                layout.fadeInText(200);
            }
        }
        else if (second >= 15 && second <= 19 && layout.videoText.getTag() != GuideTextPhase.PHASE_5)
        {
            // Here the tag check sits in the condition itself; phase 5 spans seconds 15 to 19,
            // including the final value 19 reached at the end of each pass.
            params.topToTop = LayoutParams.PARENT_ID;
            params.bottomToBottom = LayoutParams.UNSET;
            layout.videoText.setLayoutParams(params);
            layout.videoText.setGravity(Gravity.CENTER);
            layout.videoText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            layout.videoText.setText(R.string.je);
            layout.videoText.setTag(GuideTextPhase.PHASE_5);
            layout.videoText.setTextColor(Color.GREEN);
            layout.videoText.setTextSize(18);
            layout.videoText.setTextColor(layout.getResources().getColor(R.color.e2));
            layout.videoText.setLineSpacing(0f, 1f);
            layout.fadeInText(200);
        }
    }
}
