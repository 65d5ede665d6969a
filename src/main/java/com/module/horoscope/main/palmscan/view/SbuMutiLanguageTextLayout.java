/*
 * Container that drives a set of overlay effects: a shine text and three child layouts showing
 * palm-line labels, trait labels and a feature list. onFinishInflate binds the children, creates
 * the shared Handler and prepares two endlessly reversing int animators whose frames go to update
 * listeners. startLoopAnim and startTextAnim start those animators. Each show method reveals one
 * child and starts its effect, and hideAnimLayouts hides all three children. stopAll ends the loop
 * animator, the ball animation and the text animator.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.widget.ShineTextView;

import palm.horoscope.tarot.reading.R;

public class SbuMutiLanguageTextLayout extends ConstraintLayout {

    ShineTextView videoShineText;
    private SbuEndAnimLayout endAnimLayout;
    private SbuPalmAnimLayout palmAnimLayout;
    SbuBallAnimLayout ballAnimLayout;

    private ValueAnimator loopAnimator;
    private ValueAnimator textAnimator;
    /**
     * Bound to the looper of the thread that inflated the layout. It is package-visible because
     * ShineHideRunnable empties it.
     */
    Handler handler;
    Boolean shown;

    private Typeface typeface;

    public SbuMutiLanguageTextLayout(Context context) {
        super(context);
    }

    public SbuMutiLanguageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbuMutiLanguageTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        videoShineText = findViewById(R.id.video_shine_text);
        endAnimLayout = findViewById(R.id.sbu_end_anim_layout);
        palmAnimLayout = findViewById(R.id.sbu_palm_anim_layout);
        ballAnimLayout = findViewById(R.id.sbu_ball_anim_layout);
        handler = new Handler();

        // Counts up from 0 to 42200 over 42200 ms, one unit per millisecond, then back down,
        // without end. For example, 10 s into the downward pass the value is 32200.
        loopAnimator = ValueAnimator.ofInt(0, 42200);
        loopAnimator.setDuration(42200);
        loopAnimator.setRepeatMode(ValueAnimator.REVERSE);
        loopAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loopAnimator.addUpdateListener(new TextLayoutAnimUpdater(this));

        // Same pattern over a 4000 ms swing: the value rises to 4000, then falls back to 0, and
        // repeats.
        textAnimator = ValueAnimator.ofInt(0, 4000);
        textAnimator.setDuration(4000);
        textAnimator.setRepeatMode(ValueAnimator.REVERSE);
        textAnimator.setRepeatCount(ValueAnimator.INFINITE);
        textAnimator.addUpdateListener(new TextAnimatorUpdater(this));

        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lemon-Regular.ttf");
        videoShineText.setTypeface(typeface, Typeface.NORMAL);

    }

    public void setShineText(@StringRes int resId) {
        videoShineText.setText(resId);
    }

    public final void showShineText() {
        videoShineText.setVisibility(View.VISIBLE);
        // The text hides after 1500 ms. That task also clears every other message on this handler.
        handler.postDelayed(new ShineHideRunnable(this), 1500);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending hide tasks are dropped so they do not run against a detached view.
        handler.removeCallbacksAndMessages(null);
    }

    public final void showEndAnim() {
        endAnimLayout.setVisibility(VISIBLE);
        endAnimLayout.startFadeIn();
    }

    public final void showPalmAnim() {
        palmAnimLayout.setVisibility(VISIBLE);
        palmAnimLayout.showLines();
    }

    public final void showBallAnim() {
        ballAnimLayout.setVisibility(VISIBLE);
        ballAnimLayout.startAnimation();
    }

    public final void startTextAnim() {
        // The animators exist only after onFinishInflate; before that, this call does nothing.
        if (textAnimator != null) {
            textAnimator.start();
        }
    }

    public final void startLoopAnim() {
        if (loopAnimator != null) {
            loopAnimator.start();
        }
    }

    public final void stopAll() {
        // Both animators repeat forever, so ending them here or in stopTextAnim is the only way
        // the shown code stops them.
        if (loopAnimator.isRunning()) {
            loopAnimator.end();
        }
        if (ballAnimLayout != null) {
            ballAnimLayout.stopAnimation();
        }
        stopTextAnim();
    }

    public final void stopTextAnim() {
        if (textAnimator.isRunning()) {
            textAnimator.end();
        }
    }

    public final void hideAnimLayouts() {
        // Hiding alone leaves running animators and queued hide tasks active; call stopAll to halt
        // them.
        endAnimLayout.setVisibility(GONE);
        palmAnimLayout.setVisibility(GONE);
        ballAnimLayout.setVisibility(GONE);
    }
}
